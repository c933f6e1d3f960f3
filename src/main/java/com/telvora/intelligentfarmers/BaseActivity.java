/*
 * Base activity that screens extend, plus static helpers that turn server JSON into machine and
 * order models, load images through the shared ImageLoader, and set up pull-to-refresh layouts.
 * parseMachineList and parseOrderList walk a response array and hand each element to parseMachine
 * or parseOrder. parseOrder reuses parseMachine for nested machines, and both read scalar fields
 * through the getString helpers. onCreate requests no title, runs initData and pushes onto
 * ActivityStack, and onDestroy unregisters any receiver and removes the activity again. The dialog
 * helpers all funnel into showDialog, whose click listeners carry a ResultCallback.
 */
package com.telvora.intelligentfarmers;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;
import app.ui.permission.PermissionBuilder;
import app.ui.permission.PermissionCallback;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.header.ClassicsHeader;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.hzy.common.smartrefresh.layout.util.DynamicTimeFormat;
import com.hzy.common.views.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.CropItem;
import com.telvora.model.DeviceTypeModel;
import com.telvora.model.Farm_Machine_UserModel;
import com.telvora.model.MyMachineModel;
import com.telvora.model.OrderModel;
import com.telvora.model.TagModel;
import com.telvora.model.TaskTypeItem;
import com.telvora.model.UserToMachineListModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.CustomAlterDialog;
import com.telvora.utils.PrefsHelper;
import com.telvora.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    /**
     * Stays 0 unless initContentView runs, which sets it to the height reported by StatusBarUtils.
     */
    public int statusBarHeight = 0;
    /**
     * The ll_bar placeholder inside the wrapper layout. It is assigned only in initContentView, so
     * it stays null when setContentView put the layout straight into the window; hideTitleBar
     * checks for that.
     */
    public LinearLayout titleBar;
    public boolean enabled = true;
    public Dialog dialog;
    /**
     * When a caller has set this, onDestroy unregisters it and clears the field.
     */
    public BroadcastReceiver receiver;
    public RefreshLayout refreshLayout;
    /**
     * Set true by onStart and onResume and false by onPause, onStop and onDestroy, so it already
     * reads true between onStart and the first onResume.
     */
    private boolean resumed = false;

    /**
     * Looks up the layout and delegates all configuration to setupRefreshLayout, returning the
     * same instance.
     */
    public static RefreshLayout initRefreshLayout(OnRefreshLoadMoreListener listener, View root) {
        // root must contain a view with id refreshLayout of this type.
        RefreshLayout layout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        setupRefreshLayout(listener, layout);
        return layout;
    }

    public static RefreshLayout setupRefreshLayout(OnRefreshLoadMoreListener listener, RefreshLayout layout) {
        ((ClassicsHeader) layout.getRefreshHeader()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Both forwarders wrap the same listener, so one object receives both refresh and
        // load-more events.
        layout.setOnRefreshListener(new OnRefreshForwarder(listener));
        layout.setOnLoadMoreListener(new OnLoadMoreForwarder(listener));
        layout.setLoadMoreEnabled(true);
        layout.setAutoLoadMoreEnabled(true);
        layout.setLoadMoreWhenContentNotFull(true);
        // Load-more is switched on, but the layout starts in the no-more-data state.
        layout.setNoMoreData(true);
        return layout;
    }

    /**
     * A missing machineList key yields an empty list. An entry that is not an object reaches
     * parseMachine as null and becomes a blank model, so the list length always equals the array
     * length.
     */
    public static List<MyMachineModel> parseMachineList(ApiResponse apiResponse) {
        List<MyMachineModel> machines = new ArrayList();
        JSONArray array = apiResponse.getJson().optJSONArray("machineList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                machines.add(parseMachine(array.optJSONObject(i)));
            }
        }
        return machines;
    }

    /**
     * Falls back to defaultValue for a null object, a missing key, or a value equal to the empty
     * string; anything else becomes its string form. Example: {"payPrice":12.5} gives "12.5", and
     * {"payPrice":""} gives the default. A JSON null is returned by opt as JSONObject.NULL, so it
     * comes back as the text "null".
     */
    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        Object opt = json.opt(key);
        if (opt == null) {
            return defaultValue;
        }
        if (opt.equals("")) {
            return defaultValue;
        }
        return opt + "";
    }

    /**
     * Like getStringOrDefault but without the empty-string check, and with "" as the fallback.
     * Numbers become their text; for example, 3 gives "3".
     */
    public static String getStringOrEmpty(JSONObject json, String key) {
        if (json == null) {
            return "";
        }
        Object opt = json.opt(key);
        if (opt == null) {
            return "";
        }
        return opt + "";
    }

    /**
     * Toggles the view between VISIBLE and GONE and shows the up arrow while it is open and the
     * down arrow while it is closed.
     */
    public static void toggleArrowVisibility(View view, ImageView imageView, boolean... visibleFirst) {
        if (visibleFirst.length != 0) {
            // The optional flag sets visibility before the toggle, so the end state is its
            // opposite: passing true leaves the view gone with the down arrow.
            view.setVisibility(visibleFirst[0] ? View.VISIBLE : View.GONE);
        }
        // INVISIBLE does not count as visible here, so an invisible view becomes VISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.arr_down);
            return;
        }
        view.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.arr_up);
    }

    /**
     * The view must contain an empty_text TextView. A null text keeps whatever text it already
     * shows.
     */
    public static void setEmptyView(View view, String text, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
            TextView textView = (TextView) view.findViewById(R.id.empty_text);
            if (text != null) {
                textView.setText(text);
                return;
            }
            return;
        }
        view.setVisibility(View.GONE);
    }

    public static void loadImage(String url, ImageView view, int imageRes) {
        if (url == null || url.equals("")) {
            url = "http://";
        }
        // Relative paths are resolved against the image server.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = ApiRequest.SERVER + url;
        }
        // The options come from buildDisplayOptions, so imageRes serves as both the loading and
        // the failure image.
        ImageLoader.getInstance().displayImage(url, view, buildDisplayOptions(imageRes));
    }

    /**
     * Forces an oval, stretched image before delegating to loadImage.
     */
    public static void loadAvatar(String url, RoundedImageView roundedImageView, int imageRes) {
        roundedImageView.setOval(true);
        roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default avatar shows until the loader replaces it. loadImage also uses imageRes as
        // the loading and failure image.
        roundedImageView.setImageResource(R.mipmap.icon_farmer_default);
        loadImage(url, roundedImageView, imageRes);
    }

    /**
     * A null object gives a fresh model that this method leaves untouched. Otherwise every scalar
     * field is read with getStringOrEmpty, so absent keys become "".
     */
    public static MyMachineModel parseMachine(JSONObject jSONObject) {
        if (jSONObject == null) {
            return new MyMachineModel();
        }
        MyMachineModel myMachineModel = new MyMachineModel();
        JSONArray dataList = jSONObject.optJSONArray("dataList");
        if (dataList != null) {
            // Kept as raw JSON text rather than parsed, and left unset when the key is absent.
            myMachineModel.dataList = dataList.toString();
        }
        myMachineModel.id = getStringOrEmpty(jSONObject, "id");
        myMachineModel.address = getStringOrEmpty(jSONObject, "address");
        myMachineModel.platenum = getStringOrEmpty(jSONObject, "platenum");
        myMachineModel.buydate = getStringOrEmpty(jSONObject, "buydate");
        myMachineModel.toolName = getStringOrEmpty(jSONObject, "toolName");
        myMachineModel.source = getStringOrEmpty(jSONObject, "source");
        myMachineModel.status = getStringOrEmpty(jSONObject, "status");
        myMachineModel.carImg = getStringOrEmpty(jSONObject, "carImg");
        myMachineModel.machineVerify = getStringOrEmpty(jSONObject, "machineVerify");
        JSONObject deviceType = jSONObject.optJSONObject("deviceType");
        // The nested models are always created, so chooseDeviceTypeModel and its deviceTypeModel
        // are non-null even when deviceType is absent.
        myMachineModel.chooseDeviceTypeModel = new ChooseDeviceTypeModel();
        myMachineModel.chooseDeviceTypeModel.deviceTypeModel = new DeviceTypeModel();
        myMachineModel.chooseDeviceTypeModel.deviceTypeModel.jsonToModel(deviceType);
        JSONArray cropList = jSONObject.optJSONArray("cropList");
        if (cropList != null) {
            // Every crop entry is passed to addCropItem in array order.
            for (int i = 0; i < cropList.length(); i++) {
                CropItem cropItem = new CropItem();
                cropItem.jsonToModel(cropList.optJSONObject(i));
                myMachineModel.chooseDeviceTypeModel.addCropItem(cropItem);
            }
        }
        // Exactly one task type item is added, whether or not a taskType object is present.
        TaskTypeItem taskTypeItem = new TaskTypeItem();
        taskTypeItem.jsonToModel(jSONObject.optJSONObject("taskType"));
        myMachineModel.chooseDeviceTypeModel.addTaskTypeItem(taskTypeItem);
        myMachineModel.deviceNumber = getStringOrEmpty(jSONObject, "deviceNumber");
        myMachineModel.longitude = getStringOrEmpty(jSONObject, "longitude");
        myMachineModel.latitude = getStringOrEmpty(jSONObject, "latitude");
        myMachineModel.province = getStringOrEmpty(jSONObject, "province");
        myMachineModel.city = getStringOrEmpty(jSONObject, "city");
        myMachineModel.county = getStringOrEmpty(jSONObject, "county");
        myMachineModel.town = getStringOrEmpty(jSONObject, "town");
        myMachineModel.carBrand = getStringOrEmpty(jSONObject, "carBrand");
        myMachineModel.carModel = getStringOrEmpty(jSONObject, "carModel");
        myMachineModel.toolBrand = getStringOrEmpty(jSONObject, "toolBrand");
        myMachineModel.toolModel = getStringOrEmpty(jSONObject, "toolModel");
        myMachineModel.toolWidth = getStringOrEmpty(jSONObject, "toolWidth");
        myMachineModel.toolRow = getStringOrEmpty(jSONObject, "toolRow");
        myMachineModel.plateNumber = getStringOrEmpty(jSONObject, "plateNumber");
        myMachineModel.rackNumber = getStringOrEmpty(jSONObject, "rackNumber");
        myMachineModel.userId = getStringOrEmpty(jSONObject, "userId");
        myMachineModel.buyDate = getStringOrEmpty(jSONObject, "buyDate");
        myMachineModel.driver = getStringOrEmpty(jSONObject, "driver");
        myMachineModel.owner = getStringOrEmpty(jSONObject, "owner");
        return myMachineModel;
    }

    /**
     * Also maps a string value "null" to "". Example: {"addPercent":"null"} gives "", and
     * {"addPercent":"5"} gives "5".
     */
    public static String getStringOrEmptyIfNull(JSONObject json, String key) {
        if (json == null) {
            return "";
        }
        Object opt = json.opt(key);
        return opt == null ? "" : opt.equals("null") ? "" : opt + "";
    }

    /**
     * A missing orderList key yields an empty list. Each element goes through parseOrder in array
     * order.
     */
    public static List<OrderModel> parseOrderList(ApiResponse apiResponse) {
        List<OrderModel> orders = new ArrayList();
        JSONArray array = apiResponse.getJson().optJSONArray("orderList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                orders.add(parseOrder(array.optJSONObject(i)));
            }
        }
        return orders;
    }

    /**
     * Stores the JSON text verbatim under the taskTypeList key through PrefsHelper.
     */
    public static void cacheTaskTypeList(String json) {
        PrefsHelper.putString("taskTypeList", json);
    }

    /**
     * Builds an OrderModel from one order object, reusing parseMachine for machines and the
     * jsonToModel methods for users, crops and task types.
     */
    public static OrderModel parseOrder(JSONObject jSONObject) {
        OrderModel orderModel = new OrderModel();
        // The order's id key is stored as taskId.
        orderModel.taskId = getStringOrEmpty(jSONObject, "id");
        orderModel.taskLongitude = getStringOrEmpty(jSONObject, "taskLongitude");
        orderModel.taskLatitude = getStringOrEmpty(jSONObject, "taskLatitude");
        orderModel.createTime = getStringOrEmpty(jSONObject, "createTime");
        orderModel.reservationTime = getStringOrEmpty(jSONObject, "reservationTime");
        orderModel.finishTime = getStringOrEmpty(jSONObject, "finishTime");
        orderModel.willStartTime = getStringOrEmpty(jSONObject, "willStartTime");
        orderModel.referencePrice = getStringOrEmpty(jSONObject, "referencePrice");
        orderModel.taskHectarage = getStringOrEmpty(jSONObject, "taskHectarage");
        orderModel.status = getStringOrEmpty(jSONObject, "status");
        orderModel.bizStatus = getStringOrEmpty(jSONObject, "bizStatus");
        // Integer.valueOf throws NumberFormatException when the text is not an integer, which
        // includes the "" returned for a missing orderType.
        orderModel.orderType = Integer.valueOf(getStringOrEmpty(jSONObject, "orderType"));
        orderModel.reward = getStringOrEmpty(jSONObject, "reward");
        orderModel.discount = getStringOrEmpty(jSONObject, "discount");
        orderModel.couponAmount = getStringOrEmpty(jSONObject, "couponAmount");
        orderModel.couponDesc = getStringOrEmpty(jSONObject, "couponDesc");
        orderModel.orderCode = getStringOrEmpty(jSONObject, "orderCode");
        orderModel.taskAddress = getStringOrEmpty(jSONObject, "taskAddress");
        orderModel.crop = getStringOrEmpty(jSONObject, "crop");
        orderModel.distance = getStringOrEmpty(jSONObject, "distance");
        orderModel.addPrice = getStringOrEmpty(jSONObject, "addPrice");
        // addPercent alone uses the IfNull variant, so a "null" string becomes "" here.
        orderModel.addPercent = getStringOrEmptyIfNull(jSONObject, "addPercent");
        orderModel.takingUser = new Farm_Machine_UserModel();
        orderModel.takingUser.jsonToModel(jSONObject.optJSONObject("takingUser"));
        orderModel.takeMachine = parseMachine(jSONObject.optJSONObject("takeMachine"));
        String label = getStringOrEmpty(jSONObject, "label");
        if (!label.isEmpty()) {
            // Tags get their index as id. Example: "fast;cheap" gives ("0","fast") and
            // ("1","cheap"). String.split drops trailing empty pieces, so "a;b;" still gives two
            // tags.
            String[] tags = label.split(";");
            for (int i = 0; i < tags.length; i++) {
                orderModel.tagModels.add(new TagModel("" + i, tags[i]));
            }
        }
        // These four amounts default to "0" when the key is missing or empty.
        orderModel.payPrice = getStringOrDefault(jSONObject, "payPrice", "0");
        orderModel.totalHectarage = getStringOrDefault(jSONObject, "totalHectarage", "0");
        orderModel.activeHectarage = getStringOrDefault(jSONObject, "activeHectarage", "0");
        orderModel.settleHectarage = getStringOrDefault(jSONObject, "settleHectarage", "0");
        JSONArray optJSONArray = jSONObject.optJSONArray("taskRecordList");
        if (optJSONArray != null) {
            // Raw JSON text, left unset when the key is absent.
            orderModel.taskRecordList = optJSONArray.toString();
        }
        optJSONArray = jSONObject.optJSONArray("orderCommentList");
        if (optJSONArray != null) {
            orderModel.orderCommentList = optJSONArray.toString();
        }
        orderModel.carBrand = getStringOrEmpty(jSONObject, "carBrand");
        orderModel.carModel = getStringOrEmpty(jSONObject, "carModel");
        orderModel.toolBrand = getStringOrEmpty(jSONObject, "toolBrand");
        orderModel.toolModel = getStringOrEmpty(jSONObject, "toolModel");
        orderModel.deviceNumber = getStringOrEmpty(jSONObject, "deviceNumber");
        // The order must carry a typeToCrop object, because the next line calls into it directly.
        JSONObject optJSONObject = jSONObject.optJSONObject("typeToCrop");
        JSONObject optJSONObject2 = optJSONObject.optJSONObject("deviceType");
        ChooseDeviceTypeModel chooseDeviceTypeModel = new ChooseDeviceTypeModel();
        // The price comes from typeToCrop, not from the order itself.
        chooseDeviceTypeModel.typePrice = getStringOrEmpty(optJSONObject, "price");
        chooseDeviceTypeModel.deviceTypeModel = new DeviceTypeModel();
        chooseDeviceTypeModel.deviceTypeModel.jsonToModel(optJSONObject2);
        CropItem cropItem = new CropItem();
        cropItem.jsonToModel(optJSONObject.optJSONObject("crop"));
        chooseDeviceTypeModel.addCropItem(cropItem);
        TaskTypeItem taskTypeItem = new TaskTypeItem();
        taskTypeItem.jsonToModel(optJSONObject.optJSONObject("taskType"));
        chooseDeviceTypeModel.addTaskTypeItem(taskTypeItem);
        orderModel.chooseDeviceTypeModel = chooseDeviceTypeModel;
        orderModel.farmUser = new Farm_Machine_UserModel();
        orderModel.farmUser.jsonToModel(jSONObject.optJSONObject("farmUser"));
        orderModel.machineUser = new Farm_Machine_UserModel();
        orderModel.machineUser.jsonToModel(jSONObject.optJSONObject("machineUser"));
        // Each entry pairs a working machine, its user, a hectare total and its own task records.
        JSONArray userToMachineList = jSONObject.optJSONArray("userToMachineList");
        if (userToMachineList != null) {
            for (int i = 0; i < userToMachineList.length(); i++) {
                // The parameter is reused to hold the current entry; nothing after the loop reads
                // it.
                jSONObject = userToMachineList.optJSONObject(i);
                JSONObject workMachine = jSONObject.optJSONObject("workMachine");
                optJSONObject2 = jSONObject.optJSONObject("machineUser");
                // optString returns "" when totalHectarage is absent.
                String totalHectarage = jSONObject.optString("totalHectarage");
                UserToMachineListModel userToMachineListModel = new UserToMachineListModel();
                userToMachineListModel.totalHectarageNew = totalHectarage;
                // A missing workMachine reaches parseMachine as null and becomes a blank model.
                userToMachineListModel.machineModel = parseMachine(workMachine);

                userToMachineListModel.userModel = new Farm_Machine_UserModel();
                userToMachineListModel.userModel.jsonToModel(optJSONObject2);
                // The model is added before its taskRecordList is filled, but the list holds the
                // same object, so the later assignment still shows up.
                orderModel.userToMachineListModels.add(userToMachineListModel);
                optJSONArray = jSONObject.optJSONArray("taskRecordList");
                // Defaults to "", so unlike the order-level taskRecordList this field is never
                // left unset.
                userToMachineListModel.taskRecordList = "";
                if (optJSONArray != null) {
                    userToMachineListModel.taskRecordList = optJSONArray.toString();
                }
            }
        }
        return orderModel;
    }

    public static DisplayImageOptions buildDisplayOptions(int imageRes) {
        // Images are cached in memory and on disk, and decoded as RGB_565.
        return new DisplayImageOptions.Builder().showImageOnLoading(imageRes).showImageOnFail(imageRes).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    // Decides whether the content is wrapped in the layout with a status bar placeholder.
    public static boolean usesTranslucentStatusBar() {
        // API 23 and up gives true, API 21–22 gives false, API 19–20 gives true, and anything
        // lower gives false. For example, on API 22 setContentView puts the layout straight into
        // the window.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            return true;
        }
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        if (sdk >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    /**
     * The builder is bound to the given activity, but the denial toasts go through
     * PermissionToastCallback built on this activity.
     */
    public void requestPermissions(Activity activity, String... permissions) {
        PermissionBuilder builder = PermissionBuilder.with(activity);
        builder.setPermissions(permissions);
        builder.setCallback(new PermissionToastCallback(this));
        builder.request();
    }

    /**
     * Hides the soft keyboard for the window that holds editText.
     */
    public void hideKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * When logged in, the callback runs at once with "". Otherwise only the dialog is shown, and
     * resultCallback is not called here.
     */
    public void checkLogin(ResultCallback resultCallback) {
        if (UserSession.isLoggedIn()) {
            resultCallback.onResult("");
        } else {
            showConfirmDialog(new LoginCallback(this), "您尚未登录", "是否马上登录？", "取消", "马上登录");
        }
    }

    /**
     * Uses the full-content dialog layout; showCallbackDialog is the same call with the small
     * layout.
     */
    public void showConfirmDialog(ResultCallback resultCallback, String title, String content, String cancelText, String sureText) {
        showDialog(resultCallback, title, content, cancelText, sureText, false);
    }

    /**
     * Any exception while building or showing is printed and swallowed, leaving no dialog and no
     * callback.
     */
    public void showDialog(ResultCallback resultCallback, String title, String content, String cancelText, String sureText, boolean smallContent) {
        try {
            CustomAlterDialog customAlterDialog = new CustomAlterDialog(this, R.style.random_code_dialog);
            if (smallContent) {
                customAlterDialog.setSmallContent(title, content, cancelText, sureText);
            } else {
                customAlterDialog.setContent(title, content, cancelText, sureText);
            }
            customAlterDialog.setSureTextColor("#16ca4e");
            customAlterDialog.show();
            // Listeners are attached after show(). smallContent chooses setSmallContent over
            // setContent.
            customAlterDialog.setCancelListener(new DismissClickListener(this, customAlterDialog, sureText, resultCallback));
            customAlterDialog.setSureListener(new ConfirmClickListener(this, customAlterDialog, resultCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty message shows nothing. The dialog has no cancel text and a single confirm
     * button.
     */
    public void showTip(String message) {
        if (message != null && !message.isEmpty()) {
            showCallbackDialog(new CancelNotificationsCallback(this), "提醒", message, null, "确定");
        }
    }

    /**
     * The dialog has only a title, with null content.
     */
    public void confirmPhoneCall(String phone, String title) {
        showCallbackDialog(new DialPhoneCallback(this, phone), title, null, "取消", "确定");
    }

    /**
     * The layout must contain the title_middle and left_btn views.
     */
    public void setTitle(String title, boolean showBack) {
        ((TextView) findViewById(R.id.title_middle)).setText(title);
        // showBack shows the left button wired to FinishClickListener. Otherwise the button is
        // gone.
        if (showBack) {
            ImageButton imageButton = (ImageButton) findViewById(R.id.left_btn);
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setOnClickListener(new FinishClickListener(this));
            return;
        }
        findViewById(R.id.left_btn).setVisibility(View.GONE);
    }

    /**
     * Empty hook that runs inside super.onCreate, so an override runs before anything a subclass
     * does after its super call, such as setContentView.
     */
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The message becomes the dialog title, with null content. pushType "2", "3" and "4" get a
     * close button and a details button tied to their callback; for example, "4" with orderId "88"
     * builds OrderDetailCallback(this, "88"). Any other type gets a single confirm button with
     * NoOpCallback.
     */
    public void handlePush(JSONObject push) {
        ResultCallback resultCallback;
        String pushType = push.optString("pushType");
        String message = push.optString("message");
        String orderId = push.optString("orderId");
        String sureText = "查看详情";
        String cancelText = "关闭";
        if (pushType.equals("2")) {
            resultCallback = new CouponListCallback(this);
        } else if (pushType.equals("3")) {
            resultCallback = new PurseDetailCallback(this);
        } else if (pushType.equals("4")) {
            resultCallback = new OrderDetailCallback(this, orderId);
        } else {
            sureText = "确定";
            resultCallback = new NoOpCallback(this);
            cancelText = null;
        }
        showCallbackDialog(resultCallback, message, null, cancelText, sureText);
        showTip("");
    }

    /**
     * Returns true when taking the order is blocked and the license dialog has been shown, and
     * false when the caller may go on. Only device type ids "2" and "10" are checked.
     */
    public boolean checkCanTakeOrder(DeviceTypeModel deviceTypeModel) {
        boolean needsLicense = deviceTypeModel.id.equals("2") || deviceTypeModel.id.equals("10");
        if (needsLicense) {
            // For id "10" the tractor license status must equal "2". For id "2" the value starts
            // true and is replaced on the next line by the harvester check. Example: id "10" with
            // tractor status "1" shows the dialog and returns true.
            boolean isDriverLicenseVerified = deviceTypeModel.id.equals("10") ? UserSession.getTractorLicenseStatus().equals("2") : true;
            if (deviceTypeModel.id.equals("2")) {
                isDriverLicenseVerified = UserSession.getHarvesterLicenseStatus().equals("2");
            }
            if (!isDriverLicenseVerified) {
                showCallbackDialog(new DriverLicenseCallback(this, deviceTypeModel), "接单失败", "请确定您的驾驶证是否已添加并审核通过", "取消", "我的驾驶证");
                return true;
            }
        }
        return false;
    }

    public void showCallbackDialog(ResultCallback resultCallback, String title, String content, String cancelText, String sureText) {
        showDialog(resultCallback, title, content, cancelText, sureText, true);
    }

    public void confirmContact(String phone) {
        // The title depends on MainActivity.isFarmerMode.
        confirmPhoneCall(phone, MainActivity.isFarmerMode() ? "确定联系机主?" : "确定联系农主?");
    }

    /**
     * When the wrapper layout is in use, child 0 is the inflated activity_base view, not the
     * subclass layout.
     */
    public View getContentView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The generic return type lets callers skip the cast.
     */
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before any content view is set, so it stays ahead of initData and
        // any setContentView in a subclass.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initData();
        // Paired with ActivityStack.remove in onDestroy.
        ActivityStack.push(this);
    }

    public void showLoading() {
        // The task is handed to the application's postDelayed with a 1 ms delay instead of running
        // inline; hideLoading does the same.
        MyApplication.getInstance().postDelayed(new ShowLoadingTask(this), 1L);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this int overload is overridden, so the View overloads bypass the wrapper.
        if (usesTranslucentStatusBar()) {
            initContentView(layoutResID);
        } else {
            getWindow().setContentView(layoutResID);
        }
    }

    // Wraps the layout in the base layout and sizes the bar placeholder to the status bar height.
    public void initContentView(int layoutResID) {
        View view = View.inflate(this, R.layout.activity_base, null);
        // The same params object is used for the wrapper and for the content inside the
        // container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        View content = View.inflate(this, layoutResID, null);
        ((RelativeLayout) view.findViewById(R.id.container)).addView(content, params);
        getWindow().setContentView(view);
        titleBar = (LinearLayout) view.findViewById(R.id.ll_bar);
        titleBar.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The placeholder gets exactly the status bar height, so the content starts below the
        // status bar.
        layoutParams.height = statusBarHeight;
        titleBar.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkMode(true, this);
        StatusBarUtils.setStatusBarStyle(this, false, false);
    }

    public void hideLoading() {
        MyApplication.getInstance().postDelayed(new HideLoadingTask(this), 1L);
    }

    /**
     * Does nothing when initContentView never ran.
     */
    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumed = false;
        if (receiver != null) {
            unregisterReceiver(receiver);
            // Cleared after unregistering, so the field no longer refers to the receiver.
            receiver = null;
        }
        ActivityStack.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes only to PermissionBuilder; super is not called.
        PermissionBuilder.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    public boolean isActive() {
        // Reads the lifecycle flag kept by onStart, onResume, onPause, onStop and onDestroy.
        return resumed;
    }

    public interface ResultCallback {
        /**
         * checkLogin passes "" when the user is already logged in.
         */
        void onResult(Object result);
    }

    /** Told whether the version check found a newer version. */
    public interface UpdateCallback {
        void onResult(boolean hasNewVersion);
    }

    /**
     * Answer of requestPermissions: nothing to do when all are granted; otherwise one toast for
     * each refused camera, storage or location permission, others are skipped.
     */
    static class PermissionToastCallback implements PermissionCallback {
        final BaseActivity activity;

        PermissionToastCallback(BaseActivity activity) {

            this.activity = activity;
        }

        @Override
        public void onPermissionsAllGranted() {
        }

        @Override
        public void onNeverAskAgain(List<String> permissions) {
            // Never-ask-again refusals get the same toasts as a rationale.
            onShowRationale(permissions);
        }

        @Override
        public void onShowRationale(List<String> permissions) {
            // Each refused permission is checked on its own, so refusing both read and write
            // storage shows the storage toast twice.
            for (int i = 0; i < permissions.size(); i++) {
                String reason;
                if (permissions.get(i).equals("android.permission.CAMERA")) {
                    reason = "您禁止的相机权限！";
                } else if (permissions.get(i).equals("android.permission.READ_EXTERNAL_STORAGE") ||
                        permissions.get(i).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    reason = "您禁止的存储权限！";
                } else if (permissions.get(i).equals("android.permission.ACCESS_FINE_LOCATION") ||
                        permissions.get(i).equals("android.permission.ACCESS_COARSE_LOCATION")) {
                    reason = "您禁止的定位权限！";
                } else {
                    continue;
                }
                CommonUtils.showToastDelayed(reason);
            }
        }
    }
}
