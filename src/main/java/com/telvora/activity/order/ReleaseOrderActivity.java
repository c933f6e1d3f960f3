/*
 * Screen where a farmer publishes a job order. It shows the chosen device type and collects start
 * and end time, area, address, optional tags and an optional added price, then posts them as an
 * order. onCreate reads the device type from the launching intent before initViews binds views and
 * handlers. initData registers a receiver that later replaces the address or the device type. Each
 * onResume reloads discount info. The total price text is the base that both the discount dialog
 * and submit use.
 */
package com.telvora.activity.order;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.TagModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;

import app.util.DateUtils;
import app.dialog.JobNotesDialog;
import app.dialog.PriceSelectDialog;
import app.http.ApiRequest;
import app.http.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseOrderActivity extends BaseActivity {
    /**
     * Comes from the launching intent and can be replaced by ReleaseOrderReceiver; initViews,
     * submitOrder and loadPriceInfo read it and its deviceTypeModel with no null check.
     */
    ChooseDeviceTypeModel deviceType;
    RoundedImageView jobTypeIcon;
    TextView jobTypeName;
    TextView addressText;
    TextView startTimeText;
    TextView endTimeText;
    /**
     * Null until ReleaseOrderReceiver sets it; that receiver also fills addressText, and
     * submitOrder reads this field only once addressText is non-empty.
     */
    AddressSearchOldRecordModel address;

    private EditText areaInput;
    TextView discountDescText;
    TextView unitPriceText;
    /**
     * Chosen job-note tags; submitOrder joins their names into the label parameter.
     */
    List<TagModel> selectedTags = new ArrayList();
    /**
     * Null means no added price; submit then sends addprice "0" and an empty percent.
     */
    TagModel selectedDiscount;
    /**
     * Option lists handed to the tag and discount dialogs; loadTagOptions and loadDiscountOptions
     * send the requests for their contents.
     */
    List<TagModel> tagOptions = new ArrayList();
    List<TagModel> discountOptions = new ArrayList();
    public String remark = "";
    TextView totalPriceText;

    /**
     * Binds views and click handlers. It reads deviceType, so it must run after onCreate has taken
     * it from the intent.
     */
    private void initViews() {
        setTitle(getResources().getString(R.string.app_name), true);
        this.jobTypeIcon = (RoundedImageView) findView(R.id.jobType_icon);
        this.jobTypeIcon.setOval(true);
        this.jobTypeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.jobTypeIcon.setImageResource(R.mipmap.icon_type_def);
        this.jobTypeName = (TextView) findView(R.id.jobType_name);
        BaseActivity.loadImage(this.deviceType.deviceTypeModel.columnImage, this.jobTypeIcon, R.mipmap.icon_type_def);
        this.jobTypeName.setText(this.deviceType.getName());
        findView(R.id.jobType_choose_btn).setOnClickListener(new JobTypeClickListener(this));
        this.startTimeText = (TextView) findView(R.id.line1_value);
        this.endTimeText = (TextView) findView(R.id.line6_value);
        this.areaInput = (EditText) findView(R.id.line2_value);
        this.unitPriceText = (TextView) findView(R.id.line3_value);
        this.addressText = (TextView) findView(R.id.line4_value);
        this.discountDescText = (TextView) findView(R.id.jobType_discountDesc);
        // Each watched field gets its own BoldTypefaceTextWatcher.
        watchForChanges(this.startTimeText);
        watchForChanges(this.endTimeText);
        watchForChanges(this.areaInput);
        watchForChanges(this.unitPriceText);
        watchForChanges(this.addressText);
        // The unit price is set after the watchers are attached, so this setText already fires the
        // unit price field's watcher.
        this.unitPriceText.setText(this.deviceType.typePrice);
        this.totalPriceText = (TextView) findView(R.id.jobType_price);
        this.startTimeText.setOnClickListener(new ReleaseOrderStartTimeClick(this));
        this.endTimeText.setOnClickListener(new ReleaseOrderEndTimeClick(this));
        // Area edits also go to AreaInputWatcher, in addition to the bold watcher added above.
        this.areaInput.addTextChangedListener(new AreaInputWatcher(this));
        findView(R.id.line4_layout).setOnClickListener(new ChooseAddressClick(this));
        findView(R.id.bottom_btn).setOnClickListener(new ReleaseOrderConfirmClick(this));
        findView(R.id.line5_layout_zybe_layout).setOnClickListener(new ReleaseOrderTagsClick(this));
        findView(R.id.line5_layout_wyjz_layout).setOnClickListener(new ReleaseOrderDiscountClick(this));
    }

    final void refreshDiscount() {
        TextView discountLabel = (TextView) findView(R.id.line5_layout_wyjz);
        String priceStr = this.totalPriceText.getText().toString().replace("", "");
        discountLabel.setText(this.selectedDiscount == null ? "" : "");
        discountLabel.setTextColor(Color.parseColor(this.selectedDiscount == null ? "" : ""));
        TextView discountPriceView = (TextView) findView(R.id.ckj_jj);
        String discountPrice = PriceSelectDialog.calculatePrice(priceStr, this.selectedDiscount);
        discountPriceView.setText("" + discountPrice);
        // For example, if the total parses as 120 and the added price as 6, the grand total is
        // 126.
        double allPrice = CommonUtils.toDoubleSafe(priceStr) + CommonUtils.toDoubleSafe(discountPrice);
        TextView allView = (TextView) findView(R.id.ckj_all);
        allView.setText("" + CommonUtils.formatDecimal(allPrice));
    }

    /**
     * Sets the total to unit price times area, e.g. unit price 15 and area 4 give 60 before
     * formatDecimal. An empty area, or a value that fails to parse, falls through and clears the
     * total.
     */
    final void recalcPrice() {
       String areaText = this.areaInput.getText().toString();
       if(areaText.length() > 0) {
           try {
               float pricePerAcreFloat = Float.parseFloat(this.deviceType.typePrice);
               float areaFloat = Float.parseFloat(areaText);
               this.totalPriceText.setText("" + CommonUtils.formatDecimal(pricePerAcreFloat * areaFloat));
               return;
           } catch(Throwable th) {
               th.printStackTrace();
           }
       }
        this.totalPriceText.setText("");
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: start time, end
     * time, end after start, area present, area at most 100000, address present. Only when every
     * check passes does it build the parameters and send the create-order request asynchronously
     * with ReleaseOrderCallback.
     */
    final void submitOrder() {
        String areaMessage;
        String startDataStr = this.startTimeText.getText().toString();
        String endTimeStr = this.endTimeText.getText().toString();
        String area = this.areaInput.getText().toString();
        String addressStr = this.addressText.getText().toString();
        if(startDataStr.isEmpty()) {
            CommonUtils.showToastDelayed("开始时间不能为空");
        } else if(endTimeStr.isEmpty()) {
            CommonUtils.showToastDelayed("结束时间不能为空");
        } else if(DateUtils.isBefore(startDataStr, endTimeStr, DateUtils.DATE_MINUTE_PATTERN)) {
            areaMessage = "作业面积不能为空";
            if(area.isEmpty()) {
                CommonUtils.showToastDelayed(areaMessage);
            } else {
                // An area that does not parse as a float is only logged, not rejected; checking
                // goes on to the address, and the raw text is sent as taskHectarage.
                try {
                    areaMessage = "作业面积不得超过10万亩";
                    // Exactly 100000 passes; only larger values stop submission.
                    if(Float.parseFloat(area) > 100000.0f) {
                        CommonUtils.showToastDelayed(areaMessage);
                        return;
                    }
                } catch(Throwable th) {
                    th.printStackTrace();
                }
                if(addressStr.isEmpty()) {
                    CommonUtils.showToastDelayed("作业地点不能为空");
                } else {
                    HashMap params = new HashMap();
                    params.put("userId", UserSession.getUserId());
                    params.put("reservationTime", startDataStr);
                    params.put("finishTime", endTimeStr);
                    params.put("taskHectarage", area);
                    params.put("crop", "");
                    params.put("deviceTypeId", this.deviceType.deviceTypeModel.id);
                    params.put("cropId", this.deviceType.getCropIds());
                    params.put("taskTypeId", this.deviceType.getTaskTypeIds());
                    // Names are joined with ';' between them, e.g. tags A, B, C give "A;B;C"; an
                    // empty list gives an empty label.
                    StringBuffer sb = new StringBuffer();
                    for(int i = 0; i < this.selectedTags.size(); i++) {
                        if(i != 0) {
                            sb.append(";");
                        }
                        sb.append(this.selectedTags.get(i).tagName);
                    }
                    params.put("label", sb.toString());
                    String addPrice = this.totalPriceText.getText().toString().replace("", "");
                    // addprice comes from the same total and discount as the added price that
                    // refreshDiscount shows.
                    params.put("addprice", this.selectedDiscount == null ? "0" : PriceSelectDialog.calculatePrice(addPrice, this.selectedDiscount));
                    // The percent sign is stripped from the discount tag name, e.g. "5%" is sent
                    // as "5".
                    params.put("percent", this.selectedDiscount == null || this.selectedDiscount.tagName.equals("") ? "" : this.selectedDiscount.tagName.replace("%", ""));
                    // The stored address coordinates go through LocationHelper.gcjToWgsLatLng
                    // before they are sent; longitude and latitude are sent as strings.
                    LatLng latLng = LocationHelper.gcjToWgsLatLng(this.address.lat, this.address.lng);
                    params.put("longitude", "" + latLng.longitude);
                    params.put("latitude", "" + latLng.latitude);
                    params.put("taskAddress", addressStr);
                    params.put("province", this.address.province);
                    params.put("city", this.address.city);
                    params.put("county", this.address.district);
                    // The request is configured as a create-order call with a loading text before
                    // executeAsync starts it.
                    ApiRequest request = ApiRequest.create(this, new ReleaseOrderCallback(this));
                    request.createOrder(params);
                    request.setLoadingText("");
                    request.executeAsync();
                }
            }
        } else {
            CommonUtils.showToastDelayed("结束时间不能早于开始时间");
        }
    }

    /**
     * Adds a BoldTypefaceTextWatcher to the given field; calling it twice on one view adds two
     * watchers.
     */
    public void watchForChanges(TextView tx) {
        tx.addTextChangedListener(new BoldTypefaceTextWatcher(this, tx));
    }

    /**
     * Registers ReleaseOrderReceiver for the address-chosen and job-type-chosen actions and keeps
     * it in the inherited receiver field.
     */
    @Override
    public void initData() {
        super.initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHOOSE_ADDRESS_BACK_2");
        filter.addAction("JOB_TYPE_CHOOSE_ACTION_ReleaseOrderActivity");
        this.receiver = new ReleaseOrderReceiver(this);
        registerReceiver(this.receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_order);
        // deviceType has to be assigned before initViews, which dereferences it.
        this.deviceType = (ChooseDeviceTypeModel) getIntent().getSerializableExtra("model");
        initViews();
        // CloseSelectionRunnable is posted through the application instance to run 500 ms later.
        MyApplication.getInstance().postDelayed(new CloseSelectionRunnable(this), 500L);
    }

    /**
     * Discount info is reloaded on every resume, including the first one after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPriceInfo();
    }

    /**
     * Opens the discount picker from the bottom, preset with the current selection and total;
     * TagSelectCallback receives the choice. The dialog is created before it is bound and shown.
     */
    public void showDiscountDialog() {
        PriceSelectDialog discountDialog = new PriceSelectDialog(this, this.discountOptions, new TagSelectCallback(this));
        String price = this.totalPriceText.getText().toString().replace("", "");
        discountDialog.createDialog();
        discountDialog.bindTags(this.selectedDiscount, price);
        discountDialog.show(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the tag picker with selectedTags preselected; TagListCallback gets the result along
     * with the label view it can update.
     */
    public void showTagDialog() {
        TextView selectedNameView = (TextView) findView(R.id.line5_layout_zybe);
        JobNotesDialog tagDialog = new JobNotesDialog(this, this.tagOptions, new TagListCallback(this, selectedNameView));
        tagDialog.createDialog();
        tagDialog.setSelectedTags(this.selectedTags);
        tagDialog.show(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests the added-price options; AddPriceTagCallback handles the reply.
     */
    public void loadDiscountOptions() {
        ApiRequest request = ApiRequest.create(this, new AddPriceTagCallback(this));
        request.priceTags();
        request.executeAsync();
    }

    /**
     * Requests the job-note tag options; ReleaseOrderTagCallback handles the reply.
     */
    public void loadTagOptions() {
        ApiRequest request = ApiRequest.create(this, new ReleaseOrderTagCallback(this));
        request.orderTags();
        request.executeAsync();
    }

    /**
     * Requests discount info for the current device type id, crop ids and task type ids. It runs
     * on every resume and again after the receiver swaps the device type.
     */
    public void loadPriceInfo() {
        ApiRequest request = ApiRequest.create(this, new DiscountCallback(this));
        request.taskDiscount(this.deviceType.deviceTypeModel.id, this.deviceType.getCropIds(), this.deviceType.getTaskTypeIds());
        request.executeAsync();
    }
}
