/*
 * First registration step: the user types a phone number, requests an SMS code, then submits phone
 * and code for server verification. sendCode and submitStepOne both require a non-empty phone that
 * passes isPhoneNumber before any request. A successful SMS request starts the 60-second button
 * countdown through countdownHandler. A successful verification opens step two with phone and
 * code, read from these fields by StepOneSubmitCallback.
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

public class RegisterSetpOneActivity extends BaseActivity {
    /**
     * StepOneSubmitCallback reads these public fields when the server replies, so their text at
     * that moment is what step two receives.
     */
    public EditText phoneEditText;
    public EditText codeEditText;
    Button authCodeButton;
    /**
     * Seconds left on the resend countdown, decremented by the handler callback and restored to 60
     * at zero.
     */
    int countdown = 60;
    Handler countdownHandler = new Handler(new RegisterCountdownHandlerCallback(this));

    /**
     * The countdown starts only in SendCodeCallback on a successful response, so a failed send
     * leaves the button enabled for another try.
     */
    final void sendCode() {
        if (phoneEditText.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }
        if (!CommonUtils.isPhoneNumber(phoneEditText.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }
        ApiRequest req = ApiRequest.create(this, new SendCodeCallback(this));
        req.sendSms(phoneEditText.getText().toString(), "1");
        req.executeAsync();
    }

    private void setupViews() {
        setTitle("", true);
        findView(R.id.topline).setVisibility(View.GONE);
        phoneEditText = (EditText) findView(R.id.edit_phone);
        codeEditText = (EditText) findView(R.id.edit_code);
        authCodeButton = (Button) findView(R.id.get_code_btn);
        authCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
        authCodeButton.setOnClickListener(new SendCodeClickListener(this));
        findView(R.id.step_one_btn).setOnClickListener(new StepOneNextClickListener(this));
    }

    /**
     * Uses the same phone checks plus a non-empty code. Whether the code is correct is decided by
     * the server's smsCode check.
     */
    final void submitStepOne() {
        if (phoneEditText.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }
        if (!CommonUtils.isPhoneNumber(phoneEditText.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }
        if (codeEditText.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机验证码");
            return;
        }
        ApiRequest req = ApiRequest.create(this, new StepOneSubmitCallback(this));
        req.smsCode(phoneEditText.getText().toString(), codeEditText.getText().toString());
        req.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, which looks views up by id.
        setContentView(R.layout.activity_register);
        setupViews();
    }
}
