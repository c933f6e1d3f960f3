/*
 * Builds the second step of adding a machine as a form made from tag models: a fixed type row
 * comes first, then the field list of the chosen job type, prefilled from the JSON device record
 * carried by the "model" extra. Each model's format picks a row builder, and every builder records
 * title to subKey in titleKeyMap, tags its value view with the model and appends it to itemViews.
 * submitForm walks itemViews in that order, stops on the first empty required field and otherwise
 * posts the collected params through addUserMachine. Photo results come through onActivityResult,
 * and area choices come through the ACTION_CHOOSE_AREA_BACK broadcast.
 */
package com.telvora.activity.machine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.telvora.activity.photo.ChoosePhotoHelper;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddMchineTagModel;
import com.telvora.model.AreaModel;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.MyMachineModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;
import com.telvora.utils.PrefsHelper;

import app.http.ApiRequest;
import app.http.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddMyMachineSetpTwoActivity extends BaseActivity {
    @Override
    public void initData() {
        super.initData();

        // The area receiver is given this activity, and only broadcasts with the action below
        // reach it.
        receiver = new AreaChooseReceiver(AddMyMachineSetpTwoActivity.this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHOOSE_AREA_BACK");

        registerReceiver(receiver, filter);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code whose decimal text starts with "30" counts as a photo result, so 30,
        // 301 and 3001 all match. Handling runs 1000 ms later through ActivityResultTask.
        if (resultCode == RESULT_OK && (("" + requestCode).startsWith("30"))) {
            MyApplication.getInstance().postDelayed(new ActivityResultTask(AddMyMachineSetpTwoActivity.this, requestCode, data), 1000L);
        }
    }

    private ChooseDeviceTypeModel jobType;
    private String carNumber;
    private MyMachineModel machine;
    /**
     * Holds values taken from the device JSON, keyed by their JSON names; buildStepLayout copies
     * each one onto the tag model whose subKey matches.
     */
    public HashMap<String, String> savedValues = new HashMap<>();

    GeocodeSearch geocodeSearch;
    /**
     * When null, submitForm falls back to the machine's own province, city, county and town and to
     * the stored location.
     */
    AreaModel area;
    AddMchineTagModel currentTagModel;
    /**
     * Holds the value views in row order, each an EditText, TextView or ImageView tagged with its
     * model; the tag is how submitForm finds each field's model again.
     */
    List<View> itemViews = new ArrayList<>();
    /**
     * Keyed by display title, so two models with the same title share one entry and the later
     * subKey wins for both.
     */
    private HashMap<String, String> titleKeyMap = new HashMap<>();
    private List<AddMchineTagModel> tagModels = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Read-only row: it shows subValue without a required star and is used for prefilled values;
     * its TextView lands in submitForm's TextView branch.
     */
    private View createTextRow(int layoutId, AddMchineTagModel model) {
        titleKeyMap.put(model.titleName, model.subKey);

        View view = inflater.inflate(layoutId, null, false);

        TextView titleView = (TextView) view.findViewById(R.id.item_title);
        titleView.setText(model.titleName);

        TextView valueView = (TextView) view.findViewById(R.id.item_value);
        valueView.setText(model.subValue);
        valueView.setTag(model);

        itemViews.add(valueView);

        return view;
    }

    /**
     * Row for date, address and select fields. The star shows when isNull is false, meaning the
     * field is required, and taps on item_choose_layout go to TagFieldClickListener along with the
     * model and the value view.
     */
    private View createChooseRow(int layoutId, AddMchineTagModel model) {
        titleKeyMap.put(model.titleName, model.subKey);

        View view = inflater.inflate(layoutId, null, false);

        TextView titleView = (TextView) view.findViewById(R.id.item_title);
        titleView.setText(model.titleName);

        TextView valueView = (TextView) view.findViewById(R.id.item_value);
        valueView.setText(model.subValue);

        if (!model.isNull) {
            view.findViewById(R.id.item_title_star).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.item_title_star).setVisibility(View.GONE);
        }

        View cv = view.findViewById(R.id.item_choose_layout);
        cv.setOnClickListener(new TagFieldClickListener(AddMyMachineSetpTwoActivity.this, model, valueView));

        valueView.setTag(model);

        itemViews.add(valueView);

        return view;
    }

    /**
     * Editable row for string, number and float fields. Since a non-empty subValue returns early
     * with a read-only row built from views_items_text, the field here always starts empty.
     */
    private View createEditRow(int layoutId, AddMchineTagModel model) {
        //如果已经设置过数据，则直接填入并且不可修改
        if (model.subValue != null && !model.subValue.isEmpty()) {
            return createTextRow(R.layout.views_items_text, model);
        }

        titleKeyMap.put(model.titleName, model.subKey);

        View view = inflater.inflate(layoutId, null, false);
        TextView titleView = (TextView) view.findViewById(R.id.item_title);
        titleView.setText(model.titleName);

        EditText valueView = (EditText) view.findViewById(R.id.item_value);
        valueView.setText(model.subValue);

        if (!model.isNull) {
            view.findViewById(R.id.item_title_star).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.item_title_star).setVisibility(View.GONE);
        }

        valueView.setTag(model);
        itemViews.add(valueView);

        // Format "number" gives a digit keyboard and "float" also allows a decimal point; any
        // other format keeps the layout's input type.
        if (model.format.equals("number")) {
            valueView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (model.format.equals("float")) {
            valueView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        if (model.subValue != null && !model.subValue.isEmpty()) {
            valueView.setInputType(InputType.TYPE_NULL);
            valueView.setOnFocusChangeListener(new FocusKeyboardListener(AddMyMachineSetpTwoActivity.this, valueView));
        }

        CommonUtils.applyInputFilter(valueView);

        return view;
    }

    public ChoosePhotoHelper photoHelper;

    /**
     * Photo row in which cButton's tag true means no image yet. A non-empty subValue loads that
     * image, shows it and hides the button with tag false; otherwise the image stays GONE, which
     * submitForm treats as no photo chosen.
     */
    private View createPhotoRow(int layoutId, AddMchineTagModel model) {
        titleKeyMap.put(model.titleName, model.subKey);

        View view = inflater.inflate(layoutId, null, false);

        TextView titleView = (TextView) view.findViewById(R.id.item_title);
        titleView.setText(model.titleName);

        if (!model.isNull) {
            view.findViewById(R.id.item_title_star).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.item_title_star).setVisibility(View.GONE);
        }

        final ImageView cButton = (ImageView) view.findViewById(R.id.chooseImage_btn);
        cButton.setTag(true);
        cButton.setOnClickListener(new PhotoButtonClickListener(AddMyMachineSetpTwoActivity.this, cButton, model));

        final ImageView imag = (ImageView) view.findViewById(R.id.chooseImage);
        imag.setOnClickListener(new PhotoImageClickListener(AddMyMachineSetpTwoActivity.this, cButton, model));
        if (model.subValue != null && !model.subValue.isEmpty()) {
            loadImage(model.subValue, imag, R.mipmap.icon_farmer_default);
            imag.setVisibility(View.VISIBLE);
            cButton.setVisibility(View.GONE);
            cButton.setTag(false);
        } else {
            imag.setVisibility(View.GONE);
        }
        imag.setTag(model);
        // The image also carries its button under R.id.key, so code holding only the image can
        // reach the button.
        imag.setTag(R.id.key, view.findViewById(R.id.chooseImage_btn));

        itemViews.add(imag);

        return view;
    }

    /**
     * Sends the picked image path for upload, and ImageUploadCallback handles the answer
     * asynchronously.
     */
    void openImage(String imagePath) {
        //去上传图片
        ApiRequest request = ApiRequest.create(AddMyMachineSetpTwoActivity.this, new ImageUploadCallback(AddMyMachineSetpTwoActivity.this));
        request.uploadImage(imagePath);
        request.executeAsync();
    }

    /**
     * Must run only once, because it appends to tagModels without clearing it. The type row comes
     * first with subKey "zylx" and format "string", so a non-empty type name makes it a read-only
     * row.
     */
    private void parseDeviceData() {

        tagModels.add(new AddMchineTagModel("农机类型", "zylx", jobType.getMachineTypeName(), "string"));
        tagModels.addAll(jobType.fieldList);

        // Without a stored device record, savedValues stays as it is and the rows keep their field
        // list values.
        if (machine.njyDataList != null) {
            try {
                JSONObject deviceJson = new JSONObject(machine.njyDataList);
                // platenum, racknum and devnum are read from the top level, and the rest from
                // result.props.
                JSONObject result = deviceJson.optJSONObject("result");
                String platenum = getStringOrEmptyIfNull(deviceJson, "platenum");
                String racknum = getStringOrEmptyIfNull(deviceJson, "racknum");
                String devnum = getStringOrEmptyIfNull(deviceJson, "devnum");

                JSONObject propsObj = result.optJSONObject("props");
                String fk = getStringOrEmptyIfNull(propsObj, "fk");
                String carbrand = getStringOrEmptyIfNull(propsObj, "carbrand");
                String owner = getStringOrEmptyIfNull(propsObj, "owner");
                String carmodel = getStringOrEmptyIfNull(propsObj, "carmodel");
                String toolmodel = getStringOrEmptyIfNull(propsObj, "toolmodel");
                String toolbrand = getStringOrEmptyIfNull(propsObj, "toolbrand");
                String toolrow = getStringOrEmptyIfNull(propsObj, "toolrow");
                String driver = getStringOrEmptyIfNull(propsObj, "driver");
                String buydate = getStringOrEmptyIfNull(propsObj, "buydate");
                savedValues.clear();
                savedValues.put("platenum", platenum);
                savedValues.put("racknum", racknum);
                savedValues.put("devnum", devnum);
                savedValues.put("fk", fk);
                savedValues.put("carbrand", carbrand);
                savedValues.put("owner", owner);
                savedValues.put("carmodel", carmodel);
                savedValues.put("toolmodel", toolmodel);
                savedValues.put("toolbrand", toolbrand);
                savedValues.put("toolrow", toolrow);
                savedValues.put("driver", driver);
                savedValues.put("buydate", buydate);


            } catch (Throwable e) {
                // Any failure, such as a missing result object, is printed and ignored. If it
                // happens before the clear, savedValues keeps its previous contents and the form
                // is built anyway.
                e.printStackTrace();
            }
        }
    }

    private void buildStepLayout() {
        setTitle("添加农机信息", true);
        parseDeviceData();

        LinearLayout layout = (LinearLayout) findView(R.id.add_machine_step_layout);
        layout.removeAllViews();

        for (int i = 0; i < tagModels.size(); i++) {
            AddMchineTagModel model = tagModels.get(i);
            // A saved value for the model's subKey replaces subValue even when it is an empty
            // string. For example, platenum "A123" turns that field into a read-only row, while ""
            // leaves it editable.
            String finalValue = savedValues.get(model.subKey);
            if (finalValue != null) {
                model.subValue = finalValue;
            }
            CommonUtils.logMessage("===" + model.subKey + " " + model.subValue + "  " + model.titleName);
            View view = null;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every row but the first gets a top margin of R.dimen.y1.
            if (i != 0) {
                lp.topMargin = (int) getResources().getDimension(R.dimen.y1);
            }
            // Formats outside these seven get no row and no itemViews entry, so they are neither
            // checked nor submitted; a null format throws here.
            if (model.format.equals("string") || model.format.equals("number") || model.format.equals("float")) {
                view = createEditRow(R.layout.views_items_edit, model);
            } else if (model.format.equals("date") || model.format.equals("address") || model.format.equals("select")) {
                view = createChooseRow(R.layout.views_items_choose, model);
            } else if (model.format.equals("img")) {
                view = createPhotoRow(R.layout.views_items_photo, model);
            }
            if (view != null) {
                layout.addView(view, lp);
            }
        }

        photoHelper = new PhotoPickCallback(AddMyMachineSetpTwoActivity.this, AddMyMachineSetpTwoActivity.this, 10);

        findView(R.id.bottom_btn).setOnClickListener(new SubmitClickListener(AddMyMachineSetpTwoActivity.this));

        geocodeSearch = new GeocodeSearch(AddMyMachineSetpTwoActivity.this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(AddMyMachineSetpTwoActivity.this));
    }

    final void submitForm() {
        HashMap<String, String> params = new HashMap<>();
        // source is "1" when no carNumber extra came in and "0" when one did.
        params.put("source", (carNumber == null ? 1 : 0) + "");

        params.put("userId", UserSession.getUserId());
        params.put("deviceTypeId", jobType.deviceTypeModel.id);
        params.put("cropId", jobType.getCropIds());
        params.put("taskTypeId", jobType.getTaskTypeId());

        boolean valid = true;
        // EditText is tested before TextView because it is a TextView subclass; this order sends
        // each view to the right branch.
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i) instanceof EditText) {
                EditText editText = (EditText) itemViews.get(i);
                AddMchineTagModel model = (AddMchineTagModel) editText.getTag();

                // The type row is skipped here too, for the case where an empty type name made it
                // editable.
                if (model.subKey.equals("zylx")) {
                    continue;
                }

                // The first required empty field shows a toast and ends the loop, so later fields
                // are not checked.
                if (editText.getText().toString().isEmpty() && !model.isNull) {
                    CommonUtils.showToastDelayed("请输入" + model.titleName);
                    valid = false;
                    break;
                } else {
                    // Params are keyed by the subKey found through the title, so when two titles
                    // collide the later value overwrites the earlier one under a single key.
                    params.put(titleKeyMap.get(model.titleName), editText.getText().toString());
                }
            } else if (itemViews.get(i) instanceof ImageView) {
                final ImageView imageView = (ImageView) itemViews.get(i);
                final AddMchineTagModel model = (AddMchineTagModel) imageView.getTag();

                // A hidden image means no photo was chosen; an optional one still sends its
                // subValue, which may be null or empty.
                if (imageView.getVisibility() == View.GONE && !model.isNull) {
                    CommonUtils.showToastDelayed("请选择" + model.titleName);
                    valid = false;
                    break;
                } else {
                    params.put(titleKeyMap.get(model.titleName), model.subValue);
                }
            } else if (itemViews.get(i) instanceof TextView) {
                TextView textView = (TextView) itemViews.get(i);
                AddMchineTagModel model = (AddMchineTagModel) textView.getTag();

                // The type row is shown only; the type goes as deviceTypeId, cropId and taskTypeId.
                if (model.subKey.equals("zylx")) {
                    continue;
                }

                if (textView.getText().toString().isEmpty() && !model.isNull) {
                    CommonUtils.showToastDelayed("请选择" + model.titleName);
                    valid = false;
                    break;
                } else {
                    // Address rows send their parts and coordinates instead of the row text.
                    if (model.format.equals("address")) {
                        params.put("province", ((area == null) ? machine.province : area.province));
                        params.put("city", ((area == null) ? machine.city : area.city));
                        params.put("county", ((area == null) ? machine.county : area.county));
                        params.put("town", ((area == null) ? machine.town : area.town));

                        LatLng latlng;
                        // Coordinates come from the chosen area when it has them, and otherwise
                        // from the stored LOCATION_LAT and LOCATION_LNG prefs, which default to
                        // "0"; both go through LocationHelper.gcjToWgsLatLng.
                        if (area != null && area.checkHasLatLng()) {
                            latlng = LocationHelper.gcjToWgsLatLng(area.lat, area.lng);
                            params.put("longitude", latlng.longitude + "");
                        } else {
                            latlng = LocationHelper.gcjToWgsLatLng(PrefsHelper.getString("LOCATION_LAT", "0"), PrefsHelper.getString("LOCATION_LNG", "0"));
                            params.put("longitude", latlng.longitude + "");
                        }
                        params.put("latitude", latlng.latitude + "");

                    } else {
                        params.put(titleKeyMap.get(model.titleName), textView.getText().toString());
                    }
                }
            }
        }

        // Nothing is sent while any required field is missing.
        if (!valid) {
            return;
        }

        // The callback gets the same params map that is posted.
        ApiRequest request = ApiRequest.create(AddMyMachineSetpTwoActivity.this, new MachineSaveCallback(this, params));
        request.addUserMachine(params);
        request.setLoadingText("");
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_machine_setp_two);

        // All three extras may be absent. jobType is used without a check, so it is required,
        // while a missing model becomes an empty MyMachineModel.
        jobType = (ChooseDeviceTypeModel) getIntent().getSerializableExtra("jobType");
        carNumber = getIntent().getStringExtra("carNumber");
        machine = (MyMachineModel) getIntent().getSerializableExtra("model");
        if (machine == null) {
            machine = new MyMachineModel();
        }

        // The inflater must exist before buildStepLayout, because every row builder uses it.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buildStepLayout();

        usesTranslucentStatusBar();
    }//END onCreate

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}//END class
