/*
 * First step of resetting or changing the password: the user enters a phone number, requests an
 * SMS code of type "2", and submits both to be checked with smsCode. ForgetPwdSendCodeListener
 * calls requestCode and ForgetPwdNextListener calls submitPhoneAndCode. ForgetPwdCountdownHandler
 * counts the code button down through countdownSeconds and countdownHandler, and
 * ForgetPwdStepOneCallback takes the reply. A "titleName" extra, as the settings row 修改密码 sends,
 * replaces the page title.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;

public class ForgetPwdStepOneActivity extends BaseActivity {
    public EditText phoneEdit;
    public EditText codeEdit;
    Button getCodeButton;
    // 短信验证码倒计时
    int countdownSeconds = 60;
    /**
     * Dispatches to ForgetPwdCountdownHandler, which reads and updates countdownSeconds.
     */
    Handler countdownHandler = new Handler(new ForgetPwdCountdownHandler(this));

    /**
     * Send SMS verification code
     */
    final void requestCode() {
        if (phoneEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }

        if (! CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new ForgetPwdCodeCallback(this));

        // Same SMS type as the first step of the phone change.
        request.sendSms(phoneEdit.getText().toString(), "2");
        request.executeAsync();
    }

    private void initViews() {
        setTitle("", true);
        findView(R.id.topline).setVisibility(View.GONE);

        // 修改密码：修改标题名称
        if (getIntent().getStringExtra("titleName") != null) {
            // Runs only when titleName is present, so the forgot-password entry keeps the layout's
            // own title.
            TextView tv = (TextView) findView(R.id.title);
            tv.setText(getIntent().getStringExtra("titleName"));
        }

        phoneEdit = (EditText) findView(R.id.edit_phone);

        codeEdit = (EditText) findView(R.id.edit_code);

        getCodeButton = (Button) findView(R.id.get_code_btn);
        getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
        getCodeButton.setOnClickListener(new ForgetPwdSendCodeListener(this));
        findView(R.id.step_one_btn).setOnClickListener(new ForgetPwdNextListener(this));
    }

    /**
     * 提交手机号码和验证码
     */
    final void submitPhoneAndCode() {
        if (phoneEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }

        if (! CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }

        // Only the presence of the code is checked here; the server decides whether it matches.
        if (codeEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机验证码");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new ForgetPwdStepOneCallback(this));

        request.smsCode(phoneEdit.getText().toString(), codeEdit.getText().toString());
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step_one);

        initViews();
    }
}
