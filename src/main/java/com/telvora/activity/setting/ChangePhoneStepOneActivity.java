/*
 * First step of changing the phone number: an SMS code is sent to the current number and then
 * checked. The number comes from UserSession and cannot be typed over. ChangePhoneSendCodeListener
 * calls requestCode, which sends SMS type "2", and ChangePhoneCountdownHandler counts the code
 * button down through the shared countdownSeconds and countdownHandler. ChangePhoneNextListener
 * calls submitPhoneAndCode, which checks the code with smsCode and hands the reply to
 * ChangePhoneStepOneCallback.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.UserSession;

/**
 * 步骤1：填写信息（修改手机号码）
 */
public class ChangePhoneStepOneActivity extends BaseActivity {
    public EditText phoneEdit;
    public EditText codeEdit;
    Button getCodeButton;
    // 短信验证码倒计时
    int countdownSeconds = 60;
    /**
     * Built when the activity is constructed, so it posts to the main looper. Its messages go to
     * ChangePhoneCountdownHandler, which reads and updates countdownSeconds.
     */
    Handler countdownHandler = new Handler(new ChangePhoneCountdownHandler(this));

    /**
     * Send SMS verification code
     */
    final void requestCode() {
        if (phoneEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }

        // The format check comes after the empty check, so an empty field gets its own prompt.
        if (! CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new ChangePhoneCodeCallback(this));

        // Type "2" is passed to ApiRequest.sendSms as it stands; step two sends "1" for the new
        // number.
        request.sendSms(phoneEdit.getText().toString(), "2");
        request.executeAsync();
    }

    private void initViews() {
        setTitle("", true);
        findView(R.id.topline).setVisibility(View.GONE);

        phoneEdit = (EditText) findView(R.id.edit_phone);
        phoneEdit.setText(UserSession.getPhone());
        // 原手机号禁用编辑状态
        phoneEdit.setInputType(InputType.TYPE_NULL);
        phoneEdit.setOnFocusChangeListener(new ChangePhoneFocusListener(this));

        codeEdit = (EditText) findView(R.id.edit_code);

        getCodeButton = (Button) findView(R.id.get_code_btn);
        getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
        getCodeButton.setOnClickListener(new ChangePhoneSendCodeListener(this));
        findView(R.id.step_one_btn).setOnClickListener(new ChangePhoneNextListener(this));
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

        // The code is only checked for presence here; the server reply decides whether it matches.
        if (codeEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机验证码");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new ChangePhoneStepOneCallback(this));

        request.smsCode(phoneEdit.getText().toString(), codeEdit.getText().toString());
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_one);

        initViews();
    }
}
