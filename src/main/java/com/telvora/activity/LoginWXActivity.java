/*
 * Second step of WeChat login. It shows the WeChat avatar and nickname passed in by the caller and
 * asks for a phone number and an SMS code. The get-code button calls requestCode, which sends the
 * SMS request. The bind button calls verifyAndBind, which sends the WeChat openid, avatar URL and
 * nickname together with the phone number and code. Replies go to SendCodeCallback and
 * WechatLoginCallback.
 */
package com.telvora.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.http.ApiRequest;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.R;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.wxapi.WXUserInfo;
import com.telvora.utils.CommonUtils;

public class LoginWXActivity extends BaseActivity {

    private WXUserInfo userInfo;

    public EditText phoneEdit, codeEdit;

    Button getCodeButton;


    /**
     * Countdown counter starting at 60, kept on the activity so the handler built from this
     * activity can reach it.
     */
    int countdown = 60;

    Handler timerHandler = new Handler(new CountdownHandler(this));

    /**
     * Checks the phone field twice, first for empty and then for format, each with its own toast,
     * before any SMS request is sent.
     */
    final void requestCode() {
        if (phoneEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }

        if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }

        ApiRequest request = ApiRequest.createWithLoading(this, new SendCodeCallback(this));
        request.sendSms(phoneEdit.getText().toString(), "3");
        request.executeAsync();
    }

    private void initViews() {
        setTitle("验证手机号", true);

        findView(R.id.topline).setVisibility(View.GONE);

        RoundedImageView wx_im = (RoundedImageView) findView(R.id.wx_user_icon);
        BaseActivity.loadAvatar(userInfo.getHeadimgurl(), wx_im, R.mipmap.icon_type_def);

        TextView wx_name = (TextView) findView(R.id.wx_user_name);
        wx_name.setText("微信昵称：" + userInfo.getNickname());
        phoneEdit = (EditText) findView(R.id.edit_phone);
        codeEdit = (EditText) findView(R.id.edit_code);

        getCodeButton = (Button) findView(R.id.get_code_btn);

        getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));


        getCodeButton.setOnClickListener(new LoginWXGetCodeListener(this));

        findView(R.id.step_one_btn).setOnClickListener(new LoginWXBindListener(this));


    }

    /**
     * Validates in this order: phone empty, phone format, code empty. It returns at the first
     * failure, so only one toast shows.
     */
    final void verifyAndBind() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();

        if (phone.isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }

        if (!CommonUtils.isPhoneNumber(phone)) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }

        if (code.isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机验证码");
            return;
        }

        ApiRequest request = ApiRequest.createWithLoading(this, new WechatLoginCallback(this));
        request.wechatLogin(userInfo.getOpenid(), phone, code, userInfo.getHeadimgurl(), userInfo.getNickname());

        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wx);

        // Must run before initViews, which reads the avatar URL and nickname from userInfo. The
        // caller has to pass a WXUserInfo under "model".
        userInfo = (WXUserInfo) getIntent().getSerializableExtra("model");

        initViews();
    }
}
