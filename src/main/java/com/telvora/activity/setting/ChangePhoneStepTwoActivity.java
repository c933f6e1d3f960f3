/*
 * Second step of changing the phone number: the user enters the new number, requests an SMS code
 * of type "1" for it, and submits both together with the earlier number from step one. onCreate
 * reads the "phone" and "code" extras before initViews. ChangePhoneStepTwoCountdownHandler drives
 * the code button through countdownSeconds and countdownHandler, and ChangePhoneStepTwoCallback
 * receives the updatePhone reply.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;

/**
 * 步骤2：填写信息（新手机号码）
 */
public class ChangePhoneStepTwoActivity extends BaseActivity {
    public EditText phoneEdit;
    public EditText codeEdit;
    Button getCodeButton;
    // 短信验证码倒计时
    int countdownSeconds = 60;
    Handler countdownHandler = new Handler(new ChangePhoneStepTwoCountdownHandler(this));

    /**
     * Number from the "phone" extra, sent with updatePhone as the old number.
     */
    private String oldPhone;
    private String oldCode;

    /**
     * Send SMS verification code
     */
    final void requestCode() {
        if (phoneEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }

        // The format check runs after the empty check, so each case shows its own toast.
        if (! CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new ChangePhoneStepTwoCodeCallback(this));

        // Unlike step one, type "1" is sent here, for the number being added.
        request.sendSms(phoneEdit.getText().toString(), "1");
        request.executeAsync();
    }

    private void initViews() {
        setTitle("", true);
        findView(R.id.topline).setVisibility(View.GONE);

        phoneEdit = (EditText) findView(R.id.edit_phone);

        codeEdit = (EditText) findView(R.id.edit_code);

        getCodeButton = (Button) findView(R.id.get_code_btn);
        getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
        getCodeButton.setOnClickListener(new ChangePhoneStepTwoSendCodeListener(this));
        findView(R.id.step_one_btn).setOnClickListener(new ChangePhoneStepTwoSubmitListener(this));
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

        if (codeEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机验证码");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new ChangePhoneStepTwoCallback(this));

        // The new number and its code are sent with oldPhone, so this relies on onCreate having
        // read the extras first.
        request.updatePhone(phoneEdit.getText().toString(), codeEdit.getText().toString(), oldPhone);
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_two);

        // The extras are read before initViews, so they are set before any button can be tapped.
        oldPhone = getIntent().getStringExtra("phone");
        oldCode = getIntent().getStringExtra("code");

        initViews();
    }
}
