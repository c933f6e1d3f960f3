/*
 * Collects the farm profile (area, detailed address, cropland size and crop types) with rows
 * prefilled from the session, and posts it as one parameter map through addAddress. ListItemBinder
 * builds the rows, each with its own callback. Area and crop choices arrive as broadcasts handled
 * by UserInfoSetReceiver, registered in initData. Static helpers keep a boolean preference that
 * RegisterSubmitCallback sets after registration.
 */
package com.telvora.activity.setting;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AreaModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;
import com.telvora.utils.PrefsHelper;

import app.http.ApiRequest;
import app.http.UserSession;
import app.util.KeyboardUtils;

import java.util.HashMap;

public class UserInfoSetActivity extends BaseActivity {
    /**
     * Holds the four area parts sent on save. Here it is built only when the session already has
     * some area text.
     */
    AreaModel areaInfo;
    public TextView areaTextView;
    public EditText addressEditText;
    public EditText croplandEditText;
    public TextView cropsTextView;

    /**
     * Stored under the key "UserInfoSetActivity". The getter passes true as the default value.
     */
    public static void setRegisteredFlag(boolean flag) {
        PrefsHelper.putBoolean("UserInfoSetActivity", Boolean.valueOf(flag));
    }

    public static boolean isRegisteredFlag() {
        return PrefsHelper.getBoolean("UserInfoSetActivity", new Boolean[]{Boolean.valueOf(true)});
    }

    private void setupViews() {
        setTitle("完善信息", true);
        ListItemBinder binder = new ListItemBinder(this);
        // The parts are joined with no separator. For example, "A", "B", "" and "C" give "ABC",
        // and only an all-empty result counts as no area.
        String fullAddress = UserSession.getProvince() + UserSession.getCity()
                + UserSession.getCounty() + UserSession.getTown();
        if (fullAddress.length() != 0) {
            areaInfo = new AreaModel();
            areaInfo.province = UserSession.getProvince();
            areaInfo.city = UserSession.getCity();
            areaInfo.county = UserSession.getCounty();
            areaInfo.town = UserSession.getTown();
        }
        binder.addChooseItem(findView(R.id.item1), "所在地区", fullAddress, new UserInfoSetAreaRowCallback(this));
        binder.addEditItem(findView(R.id.item2), "具体地址", "请输入详细地址", UserSession.getAddress(), new UserInfoSetAddressRowCallback(this));
        binder.addEditItem(findView(R.id.item3), "农田数量(亩)", "请输入农田数量", UserSession.getCropland(), new UserInfoSetCroplandRowCallback(this));
        binder.addChooseItem(findView(R.id.item4), "作物品种", UserSession.getCrops(), new UserInfoSetCropRowCallback(this));
        findView(R.id.bottom_btn).setOnClickListener(new UserInfoSetSaveClickListener(this));
    }

    final void saveUserInfo() {
        KeyboardUtils.hideKeyboard(this);
        // userId goes in first. The map is then filled field by field, and any failed check
        // returns before a request is made.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        // The area check reads the displayed text, then takes the four parts from areaInfo. The
        // county part is sent under the key "area".
        if (areaTextView.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请选择所在区域");
            return;
        }
        params.put("province", areaInfo.province);
        params.put("city", areaInfo.city);
        params.put("area", areaInfo.county);
        params.put("town", areaInfo.town);
        if (addressEditText.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入具体地址");
            return;
        }
        params.put("address", addressEditText.getText().toString());
        // Cropland is checked only for emptiness. Its number format is not checked here.
        if (croplandEditText.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入农田数量");
            return;
        }
        params.put("cropland", croplandEditText.getText().toString());
        if (cropsTextView.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请选择作物品种");
            return;
        }
        // Crops are sent as the displayed text, unchanged.
        params.put("crops", cropsTextView.getText().toString());
        ApiRequest req = ApiRequest.create(this, new UserInfoSetSaveCallback(this));
        req.addAddress(params);
        req.executeAsync();
    }

    @Override
    public void initData() {
        super.initData();
        IntentFilter filter = new IntentFilter();
        // Both actions go to one receiver. These strings must match the broadcasts sent by the
        // crop and area choosers.
        filter.addAction("UserInfoCropChooseActivity_BACK_ACTION");
        filter.addAction("ACTION_CHOOSE_AREA_BACK");
        receiver = new UserInfoSetReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_set);
        setupViews();
    }
}
