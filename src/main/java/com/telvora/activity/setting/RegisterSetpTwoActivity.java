/*
 * Second registration step. It takes the phone and SMS code passed from step one and collects a
 * name and a password typed twice. It validates them locally and sends one registration request.
 * Validation stops at the first failure with a toast, and RegisterSubmitCallback handles the
 * server reply. The agreement link opens the registration agreement page.
 */
package com.telvora.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;

public class RegisterSetpTwoActivity extends BaseActivity {
    private EditText nameEditText;
    private EditText passwordEditText;
    private EditText passwordConfirmEditText;
    /**
     * Copied from the intent extras in onCreate and never shown or edited on this screen. They
     * stay null if the extras are absent.
     */
    private String phone;
    private String authCode;

    private void setupViews() {
        setTitle("", true);
        nameEditText = (EditText) findView(R.id.edit_name);
        passwordEditText = (EditText) findView(R.id.edit_pwd);
        passwordConfirmEditText = (EditText) findView(R.id.edit_pwd_ok);
        CommonUtils.applyInputFilter(nameEditText);
        CommonUtils.applyInputFilter(passwordEditText);
        CommonUtils.applyInputFilter(passwordConfirmEditText);
        findView(R.id.topline).setVisibility(View.GONE);
        findView(R.id.step_two_btn).setOnClickListener(new StepTwoNextClickListener(this));
        findView(R.id.login_xieyi).setOnClickListener(new AgreementClickListener(this));
    }

    public void showToast(String message) {
        CommonUtils.showToastDelayed(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_setp_two_activity);
        // The keys "phone" and "code" must match the ones StepOneSubmitCallback writes.
        phone = getIntent().getStringExtra("phone");
        authCode = getIntent().getStringExtra("code");
        setupViews();
    }

    public void submitRegister() {
        // The keyboard is hidden for all three fields before any check, so it closes even when
        // validation then fails.
        hideKeyboard(nameEditText);
        hideKeyboard(passwordEditText);
        hideKeyboard(passwordConfirmEditText);

        String name = nameEditText.getText().toString();
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        String password = passwordEditText.getText().toString();
        // The accepted password is whatever isAlnumPassword allows. The message asks for 6 to 20
        // characters.
        if (!CommonUtils.isAlnumPassword(password)) {
            showToast("请输入6-20位密码");
            return;
        }
        String confirmPassword = passwordConfirmEditText.getText().toString();
        if (confirmPassword.isEmpty()) {
            showToast("请输入密码确认");
            return;
        }
        // An exact, case-sensitive string comparison.
        if (!password.equals(confirmPassword)) {
            showToast("两次输入的密码不一致！");
            return;
        }
        ApiRequest req = ApiRequest.create(this, new RegisterSubmitCallback(this));
        // Phone and code come from step one unchanged.
        req.register(phone, password, authCode, name);
        req.executeAsync();
    }
}
