/*
 * Builds the personal settings screen from cached user-session values: phone and name with change
 * buttons, labelled setting rows, a logout button and a message on/off toggle. Views are bound on
 * every onResume instead of in onCreate. After binding, the session is refreshed from the server
 * with a callback that holds this activity. Each row's click listener is given that row's label,
 * and logout goes through a confirm dialog.
 */
package com.telvora.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.UserSession;

public class PersonalSettingsActivity extends BaseActivity {
    /**
     * Fills the included row's item_title and item_value children and clears the value hint, so an
     * empty value shows blank. It attaches a listener built with the row label and returns the
     * value view.
     */
    private TextView bindSettingItem(int id, String label, String value) {
        View item = findView(id);
        TextView tvLabel = (TextView) item.findViewById(R.id.item_title);
        tvLabel.setText(label);
        TextView tvValue = (TextView) item.findViewById(R.id.item_value);
        tvValue.setText(value);
        tvValue.setHint("");
        item.setOnClickListener(new SettingItemClickListener(this, label));
        return tvValue;
    }

    final void setupViews() {
        setTitle("个人设置", true);
        TextView tvPhone = (TextView) findView(R.id.mycellphone);
        tvPhone.setText(UserSession.getPhone());
        findView(R.id.change_phone_btn).setOnClickListener(new PersonalSettingsPhoneListener(this));

        TextView tvName = (TextView) findView(R.id.myname);
        tvName.setText(UserSession.getUserName());
        findView(R.id.change_name_btn).setOnClickListener(new PersonalSettingsNameListener(this));

        bindSettingItem(R.id.item6, "修改密码", "");
        bindSettingItem(R.id.item61, "农田信息", "");
        // Real-name status comes only from whether the cached ID card string is empty: any
        // non-empty value shows as verified.
        bindSettingItem(R.id.item4, "实名认证", UserSession.getIdCard().isEmpty() ? "未认证" : "已认证");
        bindSettingItem(R.id.item1, "法律条款与隐私政策", "");
        bindSettingItem(R.id.item2, "关于智慧农林", "");
        bindSettingItem(R.id.item3, "版本更新", "当前版本V" + CommonUtils.getVersionName(this));
        findView(R.id.loginOut_btn).setOnClickListener(new LogoutButtonListener(this));
        setupMessageToggle();
    }

    /**
     * Sends an asynchronous disturb-setting update. The outcome is handled in
     * MessageToggleCallback, not here.
     */
    final void toggleMessage() {
        ApiRequest req = ApiRequest.create(this, new MessageToggleCallback(this));
        req.updateDisturb();
        req.executeAsync();
    }

    final void setupMessageToggle() {
        Button btn = (Button) findView(R.id.message_on_off);
        // The closed image is used when messages are disabled and the open image otherwise.
        btn.setBackgroundResource(!UserSession.isMessageEnabled() ? R.mipmap.btn_clsoe : R.mipmap.btn_open);
        btn.setOnClickListener(new MessageToggleClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on each resume makes the rows show current session values before the server
        // refresh answers.
        setupViews();
        UserSession.refresh(this, new SettingsRefreshCallback(this));
    }

    public void confirmLogout() {
        // Logout happens only through the dialog's callback. The null argument and the two button
        // texts follow showConfirmDialog's parameter order.
        showConfirmDialog(new LogoutClickCallback(this), null, "您确定退出登录？", "取消", "确定");
    }
}
