/*
 * Builds and sends one POST to the app server and hands the reply body back on the main thread. A
 * caller gets an instance from a create factory and calls an endpoint method such as login or
 * orderDetail, which fills path, params and the encrypted or upload fields. It then calls
 * executeAsync. executeAsync may show a loading dialog, runs send on a new thread, and posts the
 * body to the main looper unless cancelled was set by then. parseResult is a separate static
 * helper that callbacks use to read the {code, msg, data} envelope of that body.
 */
package app.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.CommonMachineModel;
import com.telvora.model.CouponModel;
import com.telvora.model.Farm_Machine_UserModel;
import com.telvora.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the app's server: POST SERVER + "api/" + endpoint, form params (UTF-8), header
 * "token" when logged in. The reply body goes to onResult on the main thread, "" when the network
 * failed. Login, register and credentialLogin send their params as one RSA-encrypted JSON string
 * in the param "data" once a public key is saved. Uploads post the file bytes.
 */
public abstract class ApiRequest {

    /** The one server setting of the app, ending with "/". */
    public static String SERVER = System.getProperty("server.url", "http://127.0.0.1:8866/");

    /**
     * The one method a caller supplies. Each of the three request subclasses forwards onResult to
     * it, so it runs on the main thread with the raw body, or "" after a network failure.
     */
    public interface ResultCallback {
        void callBack(String response);
    }

    /**
     * Adds no method, so any instance of it can be passed wherever a ResultCallback is taken.
     */
    public interface RequestCallback extends ResultCallback {
    }

    /**
     * The subtype parseResult returns. It adds nothing, so callers may hold it as ApiResponse, as
     * UserInfoSaveCallback does.
     */
    public static class Result extends ApiResponse {
    }

    /**
     * Used both to build the loading dialog and to decide whether one may be shown; only an
     * Activity qualifies.
     */
    final Context context;
    final boolean showLoading;
    /**
     * Governs only the network-failure toast in send. Whether a server-side error is shown depends
     * on the msg argument of parseResult.
     */
    final boolean showToast;
    /**
     * Set by showLoadingDialog. It stays null when no dialog was shown or when building it threw.
     */
    Dialog loadingDialog;
    /**
     * volatile so that a write from another thread, such as the main thread, is seen by the worker
     * thread when it checks right after send returns. A change after that check has no effect on
     * this request.
     */
    volatile boolean cancelled;
    /**
     * Empty keeps the layout's own text. Any other value replaces the text of each TextView that
     * is a direct child of the dialog's root view.
     */
    private String loadingText = "";
    /**
     * Endpoint name appended to SERVER + "api/". Every endpoint method sets it, so one of them
     * must run before executeAsync.
     */
    private String path;
    /**
     * Insertion-ordered, so the form body lists params in the order the endpoint method gave them.
     * The encrypted JSON also takes its keys from this map.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Read only by send, on the worker thread.
     */
    private boolean encrypted;
    /**
     * When non-null, send posts this file's bytes and ignores both params and encrypted.
     */
    private File upload;

    /**
     * Package-private: instances come from the create factories, each of which picks one of the
     * three subclasses.
     */
    ApiRequest(Context context, boolean showLoading, boolean showToast) {
        this.context = context;
        this.showLoading = showLoading;
        this.showToast = showToast;
    }

    /**
     * Receives the body of 4xx and 5xx replies too, since send reads the error stream for those;
     * receives "" when the request itself failed.
     */
    public abstract void onResult(String response);

    /** Plain request: no loading dialog, a toast when the network fails. */
    public static ApiRequest create(Context context, ResultCallback callback) {
        return new PlainApiRequest(context, false, true, callback);
    }

    public static ApiRequest create(Context context, boolean showLoading, boolean showToast, ResultCallback callback) {
        // The only factory that lets the caller switch the network-failure toast off. showLoading
        // still needs an Activity that is not finishing to have any effect.
        return new ConfiguredApiRequest(context, showLoading, showToast, callback);
    }

    /** With the loading dialog (shown only when the context is an Activity). */
    public static ApiRequest createWithLoading(Context context, ResultCallback callback) {
        return new LoadingApiRequest(context, true, true, callback);
    }

    /**
     * Reads the reply envelope {code, msg, data}; success is code 0. getJson() is the data object,
     * {} when absent or the body is not JSON. On failure, msg null shows nothing, "" shows the
     * server's msg and any other text is shown in its place.
     */
    public static Result parseResult(Object body, String msg) {
        Result result = new Result();
        // These defaults mean a body that is not JSON, or that has no object "data", still yields
        // a non-null {} and the message "".
        result.setJson(new JSONObject());
        result.setMessage("");
        try {
            // String.valueOf turns a null body into "null". That is not a JSON object, so it lands
            // in the catch with code -1.
            JSONObject json = new JSONObject(String.valueOf(body));
            // A reply without "code" counts as -1 and so as failure; for example, {"msg":"ok"} is
            // not a success.
            result.setCode(json.optInt("code", -1));
            result.setMessage(json.optString("msg"));
            // Only an object replaces the default; a "data" array, string or null leaves getJson()
            // as {}.
            if (json.optJSONObject("data") != null) {
                result.setJson(json.optJSONObject("data"));
            }
        } catch (JSONException e) {
            result.setCode(-1);
        }
        result.setSuccess(result.getCode() == 0);
        // Worked cases for reply {"code":5,"msg":"no stock"}: msg "" shows "no stock", msg "retry"
        // shows "retry", and msg null shows nothing. With body "" and msg "", the text is "", so
        // nothing is shown.
        String text = (msg == null || msg.isEmpty()) ? result.getMessage() : msg;
        // msg null is tested on its own because text then falls back to the server message, and
        // that case must still stay silent.
        if (!result.isSuccess() && msg != null && !text.isEmpty()) {
            CommonUtils.showToastDelayed(text);
        }
        return result;
    }

    /** Sets the loading dialog text; "" keeps the default. */
    public void setLoadingText(String text) {
        // Must be called before executeAsync, because the text is read only while the dialog is
        // being built.
        loadingText = text;
    }

    public void executeAsync() {
        // The dialog needs an Activity window. A finishing Activity is skipped so that show() is
        // not called on a window that is going away.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            showLoadingDialog();
        }
        // Starts a new thread on every call, so calling executeAsync twice sends the request twice
        // and builds a second dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // send catches IOException and returns "" instead, so the post below still runs
                // after network failures.
                String body = send();
                // cancelled is checked once, on the worker thread, after the reply arrives. If it
                // is not set, this request and its body go to DismissAndCallbackTask on the main
                // looper; if it is set, EmptyRunnable is posted instead.
                new Handler(Looper.getMainLooper()).post(cancelled ? new EmptyRunnable() : new DismissAndCallbackTask(ApiRequest.this, body));
            }
        }).start();
    }

    private void showLoadingDialog() {
        try {
            // Runs on the thread that called executeAsync, so executeAsync has to be called from
            // the main thread for dialog building to work.
            loadingDialog = new Dialog(context, R.style.Dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.views_loading_dialog, null);
            // Only direct children of the root are searched, so a TextView nested deeper keeps the
            // layout's text.
            if (!loadingText.isEmpty() && view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (((ViewGroup) view).getChildAt(i) instanceof TextView) {
                        ((TextView) ((ViewGroup) view).getChildAt(i)).setText(loadingText);
                    }
                }
            }
            loadingDialog.setContentView(view);
            // Touches outside the dialog do not dismiss it, but a back-press cancel still reaches
            // DismissCancelListener.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DismissCancelListener(this));
            loadingDialog.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Runs on the worker thread; returns the reply body, or "" when the request failed. */
    private String send() {
        HttpURLConnection connection = null;
        try {
            String url = SERVER + "api/" + path;
            byte[] body;
            String type;
            if (upload != null) {
                // The file name is URL-encoded into the query; for example, "my head.jpg" becomes
                // name=my+head.jpg.
                url += "?name=" + URLEncoder.encode(upload.getName(), "UTF-8");
                // The whole file is read into memory before sending. A missing file throws
                // FileNotFoundException, which is an IOException, so it ends in the failure branch
                // with "".
                body = readAll(new FileInputStream(upload));
                type = "application/octet-stream";
            } else {
                StringBuilder form = new StringBuilder();
                Map<String, String> fields = params;
                // Encryption depends on a saved public key. With none, login, register and
                // credentialLogin go out as plain form fields.
                if (encrypted && !RsaUtil.getPublicKey().isEmpty()) {
                    fields = new HashMap<>();
                    // All params become one JSON string, for example {"phone":"p","password":"w"}.
                    // It is encrypted into the single field "data", and the original fields are
                    // not sent alongside it.
                    fields.put("data", RsaUtil.encrypt(new JSONObject(params).toString()));
                }
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    // Fields are joined as name=value with "&" between them; for example, {a=1,
                    // b=x y} gives "a=1&b=x+y".
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                body = form.toString().getBytes("UTF-8");
                type = "application/x-www-form-urlencoded; charset=UTF-8";
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 s to connect and 30 s per read. A timeout is an IOException, so it returns
            // "".
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            // The token header is added only when a non-empty token is stored in UserSession.
            if (UserSession.isLoggedIn()) {
                connection.setRequestProperty("token", UserSession.getToken());
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Codes of 400 and up read the error stream, so an error body still reaches onResult
            // instead of being thrown by getInputStream.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream can return null, for example when the reply has no body; that case
            // gives "".
            return in == null ? "" : new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Only this branch honours showToast; a reply that arrives with a failing code is not
            // toasted here.
            if (showToast) {
                CommonUtils.showToastDelayed("网络连接失败，请稍后重试");
            }
            return "";
        } finally {
            // Runs on every path, including the early return of "" after an exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to end of stream in 8192-byte chunks, then closes the stream it was given.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Sets the endpoint and its params, given as name, value, name, value ...; null values are left out. */
    private void post(String path, String... keyValues) {
        this.path = path;
        // Reads names and values two at a time. A trailing name without a value is dropped; for
        // example, ("a","1","b") yields {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value drops its pair; for example, wechatPrepay with no coupon sends no
            // couponId. A repeated name overwrites the earlier value but keeps its first position.
            if (keyValues[i + 1] != null) {
                // params is never cleared. A second endpoint call on the same request adds to the
                // first call's params, while path takes the new endpoint.
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
    }

    /**
     * Applies the same null filtering as the varargs form. Order follows the given map's
     * iteration, which for a HashMap is not the caller's insertion order.
     */
    private void post(String path, Map<String, String> map) {
        this.path = path;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private void upload(String path, String localPath) {
        this.path = path;
        // No existence check is made here; a bad path fails later in send.
        this.upload = new File(localPath);
    }

    // ---- Auth / account / profile ----

    public void rsaPublicKey() {
        post("rsaPublicKey");
    }

    public void login(String phone, String password) {
        post("login", "phone", phone, "password", password);
        // Takes effect only when RsaUtil holds a non-empty public key; otherwise phone and
        // password go as plain form fields.
        encrypted = true;
    }

    public void wechatLogin(String openid, String phone, String code, String headimgurl, String nickname) {
        // Each null argument is left out of the form, so a call without a phone sends only the
        // other fields.
        post("wechatLogin", "openid", openid, "phone", phone, "code", code, "headimgurl", headimgurl, "nickname", nickname);
    }

    /** type: "1" register / new phone, "2" forgot password / old phone / bind account / add driver, "3" WeChat login, "4" real-name auth. */
    public void sendSms(String phone, String type) {
        post("sendSms", "phone", phone, "type", type);
    }

    public void smsCode(String phone, String code) {
        post("smsCode", "phone", phone, "code", code);
    }

    public void register(String phone, String password, String code, String name) {
        post("register", "phone", phone, "password", password, "code", code, "name", name);
        // As with login, this only encrypts once a public key is saved.
        encrypted = true;
    }

    /** Resets the password (forgot password, step 2). */
    public void credentialLogin(String phone, String password, String code) {
        post("credentialLogin", "phone", phone, "password", password, "code", code);
        // As with login, this only encrypts once a public key is saved.
        encrypted = true;
    }

    public void updatePhone(String phone, String code, String oldPhone) {
        post("updatePhone", "phone", phone, "code", code, "oldPhone", oldPhone);
    }

    public void updateName(String name) {
        post("updateName", "name", name);
    }

    public void logout() {
        post("logout");
    }

    public void getUserInfo() {
        post("getUserInfo");
    }

    public void uploadHead(String localPath) {
        // Sends the image file's bytes rather than form params, so any params are ignored.
        upload("uploadHead", localPath);
    }

    public void certify(String idCard, String realName, String code) {
        post("certify", "idCard", idCard, "realName", realName, "code", code);
    }

    public void updateDisturb() {
        post("updateDisturb");
    }

    public void addAddress(HashMap<String, String> map) {
        post("addAddress", map);
    }

    public void cropList() {
        post("cropList");
    }

    public void districts(String parentCode) {
        post("districts", "parentCode", parentCode);
    }

    public void versionInfo() {
        post("versionInfo");
    }

    public void loadingDate() {
        post("loadingDate");
    }

    public void homeInfo() {
        post("homeInfo");
    }

    public void noticeInfo() {
        post("noticeInfo");
    }

    public void setInviter(String promoter) {
        post("setInviter", "promoter", promoter);
    }

    // ---- Farmer orders / payment / coupons ----

    public void farmerOrders(String status, String page, String pageSize) {
        post("farmerOrders", "status", status, "page", page, "pageSize", pageSize);
    }

    public void createOrder(HashMap<String, String> map) {
        post("createOrder", map);
    }

    public void createDriverOrder(HashMap<String, String> map) {
        post("createDriverOrder", map);
    }

    public void priceTags() {
        post("priceTags");
    }

    public void orderTags() {
        post("orderTags");
    }

    public void taskDiscount(String deviceTypeId, String cropId, String taskTypeId) {
        post("taskDiscount", "deviceTypeId", deviceTypeId, "cropId", cropId, "taskTypeId", taskTypeId);
    }

    public void orderDetail(String taskId) {
        post("orderDetail", "taskId", taskId);
    }

    public void payStatus(String taskId) {
        post("payStatus", "taskId", taskId);
    }

    public void addPrice(String taskId, String price, String percent) {
        post("addPrice", "taskId", taskId, "price", price, "percent", percent);
    }

    public void wechatPrepay(String taskId, String thankPrice, CouponModel coupon) {
        // A null coupon leaves couponId out entirely rather than sending an empty value.
        post("wechatPrepay", "taskId", taskId, "thankPrice", thankPrice, "couponId", coupon == null ? null : coupon.id);
    }

    public void alipayPrepay(String taskId, String thankPrice, CouponModel coupon) {
        // Applies the same coupon rule as wechatPrepay.
        post("alipayPrepay", "taskId", taskId, "thankPrice", thankPrice, "couponId", coupon == null ? null : coupon.id);
    }

    public void canUseCoupons(String taskId) {
        post("canUseCoupons", "taskId", taskId);
    }

    public void couponList(String page, String pageSize, String tabIndex) {
        post("couponList", "page", page, "pageSize", pageSize, "tabIndex", tabIndex);
    }

    /** role "0" farmer / "1" machine owner; score 1..5 (the rating). */
    public void commentOrder(String taskId, String role, String score) {
        post("commentOrder", "taskId", taskId, "role", role, "score", score);
    }

    // ---- Machine owner / driver / order taking ----

    public void machineTypes() {
        post("machineTypes");
    }

    public void machineOrders(String status, String page, String pageSize) {
        post("machineOrders", "status", status, "page", page, "pageSize", pageSize);
    }

    public void deviceTypes() {
        post("deviceTypes");
    }

    public void taskTypes() {
        post("taskTypes");
    }

    public void recommendList() {
        post("recommendList");
    }

    public void thirdMachine(String monitorNumber) {
        post("thirdMachine", "monitorNumber", monitorNumber);
    }

    public void checkDevice(String monitorNumber) {
        post("checkDevice", "monitorNumber", monitorNumber);
    }

    public void uploadImage(String localPath) {
        // Sends the file's bytes rather than form params.
        upload("uploadImage", localPath);
    }

    public void addUserMachine(HashMap<String, String> map) {
        post("addUserMachine", map);
    }

    public void machinesByPage(String page) {
        post("machinesByPage", "page", page);
    }

    public void driverMachines(String page) {
        post("driverMachines", "page", page);
    }

    public void deleteMachine(String machineId) {
        post("deleteMachine", "machineId", machineId);
    }

    public void dailyRoute(String machineId, String date) {
        post("dailyRoute", "machineId", machineId, "date", date);
    }

    /** The daily work report (hectarage) of a machine. */
    public void dailyHectarage(String machineId, String date) {
        post("priceTagsPlaceholder", "machineId", machineId, "date", date);
    }

    public void acceptableOrders(CommonMachineModel machine, String tabType, String longitude, String latitude, String page) {
        // With a null machine, typeId is omitted; otherwise it comes from the machine's
        // deviceTypeModel id.
        post("acceptableOrders", "typeId", machine == null ? null : machine.deviceTypeModel.id, "tabType", tabType, "longitude", longitude, "latitude", latitude, "page", page);
    }

    public void acceptOrder(String taskId, String machineId) {
        post("acceptOrder", "taskId", taskId, "machineId", machineId);
    }

    public void orderAssign(String taskId) {
        post("orderAssign", "taskId", taskId);
    }

    public void assignOrder(String taskId, List<Farm_Machine_UserModel> users) {
        // Joins the user ids with commas; for example, ids 5 and 9 give "5,9". An empty list gives
        // "", which is still sent as userIds=.
        StringBuilder userIds = new StringBuilder();
        for (Farm_Machine_UserModel user : users) {
            userIds.append(userIds.length() == 0 ? "" : ",").append(user.id);
        }
        post("assignOrder", "taskId", taskId, "userIds", userIds.toString());
    }

    public void unassignOrder(String taskId, String userId) {
        post("unassignOrder", "taskId", taskId, "userId", userId);
    }

    /** bizStatus "1" owner arrived, "2" all work done, "3" farmer confirms, "4" paid offline, "7" cancel. */
    public void updateBizStatus(String taskId, String bizStatus) {
        post("updateBizStatus", "taskId", taskId, "bizStatus", bizStatus);
    }

    public void recordOrder(String taskId, String machineId, String userId) {
        post("recordOrder", "taskId", taskId, "machineId", machineId, "userId", userId);
    }

    public void orderStatus(String taskId, String tag) {
        post("orderStatus", "taskId", taskId, "tag", tag);
    }

    public void chooseOrder(String taskId, String machineId, String userId) {
        post("chooseOrder", "taskId", taskId, "machineId", machineId, "userId", userId);
    }

    /** trajectory: "lng,lat;lng,lat..." of the work record taskCode, one section (date) of the phone's log. */
    public void uploadTrack(String taskCode, String trajectory, String date) {
        post("uploadTrack", "taskCode", taskCode, "trajectory", trajectory, "date", date);
    }

    public void userOrder(String userId, String taskId) {
        post("userOrder", "userId", userId, "taskId", taskId);
    }

    public void orderImages(String userId, String taskId) {
        post("orderImages", "userId", userId, "taskId", taskId);
    }

    public void orderRecord(String fieldKey, String fieldValue) {
        post("orderRecord", "fieldKey", fieldKey, "fieldValue", fieldValue);
    }

    public void userMachineOrder(String page, String pageSize) {
        post("userMachineOrder", "page", page, "pageSize", pageSize);
    }

    public void machineOrder(String taskId, String page, String pageSize) {
        post("machineOrder", "taskId", taskId, "page", page, "pageSize", pageSize);
    }

    public void userMachines(String page, String pageSize) {
        post("userMachines", "page", page, "pageSize", pageSize);
    }

    public void freeMachineOrder(String taskId, String page) {
        post("freeMachineOrder", "taskId", taskId, "page", page);
    }

    public void freeDriverMachines(String taskId, String page) {
        post("freeDriverMachines", "taskId", taskId, "page", page);
    }

    public void machineFree(String taskId, String page) {
        post("machineFree", "taskId", taskId, "page", page);
    }

    public void selfOrders(String typeId, String taskTypeId, String page) {
        post("selfOrders", "typeId", typeId, "taskTypeId", taskTypeId, "page", page);
    }

    public void driversByPage(String page, String pageSize) {
        post("driversByPage", "page", page, "pageSize", pageSize);
    }

    public void driverWork(String driverId, String page, String pageSize) {
        post("driverWork", "driverId", driverId, "page", page, "pageSize", pageSize);
    }

    public void updateDriverTake(String driverId, String istake) {
        post("updateDriverTake", "driverId", driverId, "istake", istake);
    }

    public void deleteDriver(String driverId) {
        post("deleteDriver", "driverId", driverId);
    }

    public void bindDriver(String phone, String code, String istake) {
        post("bindDriver", "phone", phone, "code", code, "istake", istake);
    }

    /** type "1" tractor / "2" harvester. */
    public void updateDriving(String licenseNo, String image, String type) {
        // image goes as a plain string field; this call uploads no file.
        post("updateDriving", "licenseNo", licenseNo, "image", image, "type", type);
    }

    /** Deletes the driving licence of the type. */
    public void drivingInfo(String type) {
        post("drivingInfo", "type", type);
    }

    // ---- Purse ----

    public void cashDetail(String page, String pageSize) {
        post("cashDetail", "page", page, "pageSize", pageSize);
    }

    /** A withdrawal request. */
    public void deposit(String amount, String accountId, CouponModel coupon) {
        // Follows the prepay rule: with no coupon, there is no couponId field.
        post("deposit", "amount", amount, "accountId", accountId, "couponId", coupon == null ? null : coupon.id);
    }

    public void depositDetail(String page, String pageSize) {
        post("depositDetail", "page", page, "pageSize", pageSize);
    }

    public void getBankList() {
        post("getBankList");
    }

    public void bankCards(String page, String pageSize) {
        post("bankCards", "page", page, "pageSize", pageSize);
    }

    public void deleteBankCard(String id) {
        post("deleteBankCard", "id", id);
    }

    /** type "1" WeChat / "2" Alipay / "3" UnionPay. */
    public void bindAccount(String type, String accountNo, String code, String bankName) {
        post("bindAccount", "type", type, "accountNo", accountNo, "code", code, "bankName", bankName);
    }

    // ---- Find / jobs / company ----

    public void articleTypes() {
        post("articleTypes");
    }

    public void articleList(String page, String pageSize, String tagId) {
        post("articleList", "page", page, "pageSize", pageSize, "tagId", tagId);
    }

    public void workList(String tabType, String workTypeId, String page, String pageSize) {
        post("workList", "tabType", tabType, "workTypeId", workTypeId, "page", page, "pageSize", pageSize);
    }

    public void workTags() {
        post("workTags");
    }

    public void addWorkFromMap(HashMap<String, String> map) {
        // Values in the map that are null are dropped before sending.
        post("addWorkFromMap", map);
    }

    public void addWork(String message, String workId, String gender) {
        post("addWork", "message", message, "workId", workId, "gender", gender);
    }

    public void getOtherWorkList(String page, String pageSize) {
        post("getOtherWorkList", "page", page, "pageSize", pageSize);
    }

    public void getMyWorkList(String page, String pageSize) {
        post("getMyWorkList", "page", page, "pageSize", pageSize);
    }

    public void getApplyPersonList(String workId, String page, String pageSize) {
        post("getApplyPersonList", "workId", workId, "page", page, "pageSize", pageSize);
    }

    public void takeDownWork(String workId) {
        post("takeDownWork", "workId", workId);
    }

    public void getCompanyInfo(String userId) {
        post("getCompanyInfo", "userId", userId);
    }

    public void saveCompanyInfo(String userId, String companyName, String companyAddress, String companyPhone, String companyIntroduce) {
        // Any null company field is left out, so only the given fields are posted.
        post("saveCompanyInfo", "userId", userId, "companyName", companyName, "companyAddress", companyAddress,
                "companyPhone", companyPhone, "companyIntroduce", companyIntroduce);
    }
}
