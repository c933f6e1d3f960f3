/*
 * Screen where a driver files an order for a farmer with a specific machine. It collects farmer
 * name and phone, times, area, address, job type and machine, validates them, and posts a driver
 * order. The machine arrives through onActivityResult with request code 1. The address and device
 * type arrive through ChooseResultReceiver, which initData registers. Unlike ReleaseOrderActivity,
 * it starts with no device type and shows no price.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.MyMachineModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;

import app.util.DateUtils;
import app.http.ApiRequest;
import app.http.UserSession;

import java.util.HashMap;

public class ReleaseOrderSelfActivity extends BaseActivity {
    /**
     * Null until onActivityResult stores a machine; submitOrder refuses to go on while it is null.
     */
    private MyMachineModel selectedMachine;
    AddressSearchOldRecordModel address;
    /**
     * No value is assigned in this class; submitOrder reads its deviceTypeModel id, crop ids and
     * task type ids once validation passes.
     */
    ChooseDeviceTypeModel deviceType;

    private EditText farmerNameInput;
    private EditText phoneInput;
    private EditText areaInput;
    TextView jobTypeName;
    private TextView machineText;
    TextView addressText;
    TextView startTimeText;
    TextView endTimeText;
    RoundedImageView jobTypeIcon;

    private void initViews() {
        setTitle(getResources().getString(R.string.app_name), true);
        this.jobTypeIcon = (RoundedImageView) findView(R.id.jobType_icon);
        this.jobTypeIcon.setOval(true);
        this.jobTypeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.jobTypeName = (TextView) findView(R.id.jobType_name);
        // With no device type chosen yet, a prompt stands in for the name and no icon is loaded.
        this.jobTypeName.setText("请选择作业类型");
        findView(R.id.jobType_choose_btn).setOnClickListener(new SelectMachineClick(this));
        this.startTimeText = (TextView) findView(R.id.line1_value);
        this.endTimeText = (TextView) findView(R.id.line6_value);
        this.areaInput = (EditText) findView(R.id.line2_value);
        this.farmerNameInput = (EditText) findView(R.id.name_value);
        this.phoneInput = (EditText) findView(R.id.phone_value);
        this.addressText = (TextView) findView(R.id.line4_value);
        this.machineText = (TextView) findView(R.id.machine_value);
        // Only these four fields get a bold watcher; the name, phone and machine fields do not.
        watchForChanges(this.startTimeText);
        watchForChanges(this.endTimeText);
        watchForChanges(this.areaInput);
        watchForChanges(this.addressText);
        findView(R.id.machine_layout).setOnClickListener(new ReleaseOrderMachineClickListener(this));
        this.startTimeText.setOnClickListener(new ReleaseStartTimeClickListener(this));
        this.endTimeText.setOnClickListener(new ReleaseEndTimeClickListener(this));
        findView(R.id.line4_layout).setOnClickListener(new ReleaseSearchAddressClickListener(this));
        findView(R.id.bottom_btn).setOnClickListener(new ReleaseOrderUploadClickListener(this));
    }

    /**
     * Checks run in order and stop at the first failure with a toast: farmer name, phone via
     * CommonUtils.isPhoneNumber, start time, end time, end after start, area present, machine
     * selected, area at most 100000, address present. When all pass, it sends createDriverOrder
     * asynchronously with ReleaseOrderSelfCallback.
     */
    final void submitOrder() {
        String areaMessage;
        String startDateStr = this.startTimeText.getText().toString();
        String endDateStr = this.endTimeText.getText().toString();
        String area = this.areaInput.getText().toString();
        String addressStr = this.addressText.getText().toString();
        String nameStr = this.farmerNameInput.getText().toString();
        if(nameStr.isEmpty()) {
            CommonUtils.showToastDelayed("请输入农主姓名");
        } else {
            String phoneStr = this.phoneInput.getText().toString();
            if(!CommonUtils.isPhoneNumber(phoneStr)) {
                CommonUtils.showToastDelayed("请输入正确农主手机");
            } else if(startDateStr.isEmpty()) {
                CommonUtils.showToastDelayed("开始时间不能为空");
            } else if(endDateStr.isEmpty()) {
                CommonUtils.showToastDelayed("结束时间不能为空");
            } else if(DateUtils.isBefore(startDateStr, endDateStr, DateUtils.DATE_MINUTE_PATTERN)) {
                areaMessage = "作业面积不能为空";
                if(area.isEmpty()) {
                    CommonUtils.showToastDelayed(areaMessage);
                } else if(this.selectedMachine == null) {
                    CommonUtils.showToastDelayed("请选择作业农机");
                } else {
                    // A non-numeric area is only logged; the raw text is still sent as
                    // taskHectarage.
                    try {
                        areaMessage = "作业面积不得超过10万亩";
                        // Exactly 100000 is accepted; only larger values are refused.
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
                        // Same fields as ReleaseOrderActivity's order minus tags and added price,
                        // plus deviceId and the farmer's phone and name.
                        HashMap params = new HashMap();
                        params.put("userId", UserSession.getUserId());
                        params.put("reservationTime", startDateStr);
                        params.put("finishTime", endDateStr);
                        params.put("taskHectarage", area);
                        params.put("crop", "");
                        params.put("deviceTypeId", this.deviceType.deviceTypeModel.id);
                        params.put("cropId", this.deviceType.getCropIds());
                        params.put("taskTypeId", this.deviceType.getTaskTypeIds());
                        // The address coordinates pass through gcjToWgsLatLng before being sent as
                        // strings.
                        LatLng latLng = LocationHelper.gcjToWgsLatLng(this.address.lat, this.address.lng);
                        params.put("longitude", "" + latLng.longitude);
                        params.put("latitude", "" + latLng.latitude);
                        params.put("taskAddress", addressStr);
                        params.put("province", this.address.province);
                        params.put("city", this.address.city);
                        params.put("county", this.address.district);
                        params.put("deviceId", this.selectedMachine.id);
                        params.put("phone", phoneStr);
                        params.put("name", nameStr);
                        ApiRequest request = ApiRequest.create(this, new ReleaseOrderSelfCallback(this));
                        request.createDriverOrder(params);
                        request.setLoadingText("");
                        request.executeAsync();
                    }
                }
            } else {
                CommonUtils.showToastDelayed("结束时间不能早于开始时间");
            }
        }
    }

    /**
     * Attaches a TextBoldWatcher to the given field.
     */
    public void watchForChanges(TextView tx) {
        tx.addTextChangedListener(new TextBoldWatcher(this, tx));
    }

    /**
     * Registers for the same two actions as ReleaseOrderActivity, so while both screens are
     * registered, a broadcast with either action reaches both.
     */
    @Override
    public void initData() {
        super.initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHOOSE_ADDRESS_BACK_2");
        filter.addAction("JOB_TYPE_CHOOSE_ACTION_ReleaseOrderActivity");
        this.receiver = new ChooseResultReceiver(this);
        registerReceiver(this.receiver, filter);
    }

    /**
     * Acts only on request code 1 with RESULT_OK and non-null data; it stores the machine and
     * shows its toolName.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == RESULT_OK && data != null) {
            this.selectedMachine = (MyMachineModel) data.getSerializableExtra("model");
            this.machineText.setText(this.selectedMachine.toolName);
        }
    }

    /**
     * No intent extras are read here; the device type, address and machine all arrive later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_order_self);
        setTitle(getResources().getString(R.string.app_name), true);
        initViews();
    }
}
