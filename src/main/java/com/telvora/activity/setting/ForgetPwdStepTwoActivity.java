/*
 * Second step of the password flow: takes the phone and code passed on from step one, lets the
 * user type and confirm a new password, and submits it through ApiRequest.credentialLogin to
 * ForgetPwdStepTwoCallback. ForgetPwdStepTwoNextListener triggers submitNewPassword. onCreate must
 * read the extras before any submit, because the request uses them.
 */
package com.telvora.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;

/**
 * Forget password step 2: new password submit
 */
public class ForgetPwdStepTwoActivity extends BaseActivity {
    private String phone;
    private String code;
    private EditText pwdEdit;
    private EditText pwdConfirmEdit;

    private void initViews() {
        setTitle("", true);

        // 修改密码：修改标题名称
        if (getIntent().getStringExtra("titleName") != null) {
            TextView tv = (TextView) findView(R.id.title);
            tv.setText(getIntent().getStringExtra("titleName"));
        }

        pwdEdit = (EditText) findView(R.id.edit_pwd);
        pwdConfirmEdit = (EditText) findView(R.id.edit_pwd_ok);

        // Both fields get the same CommonUtils input filter, so the confirmation is filtered the
        // same way as the password.
        CommonUtils.applyInputFilter(pwdEdit);
        CommonUtils.applyInputFilter(pwdConfirmEdit);

        findView(R.id.topline).setVisibility(View.GONE);

        findView(R.id.step_two_btn).setOnClickListener(new ForgetPwdStepTwoNextListener(this));
    }

    public void showToast(String message) {
        CommonUtils.showToastDelayed(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step_two);

        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        initViews();
    }

    /**
     * Runs three checks in order: the first field must pass isAlnumPassword, the second must not
     * be empty, and the two must match. The first failing check shows its toast and stops. For
     * example, a valid first entry with an empty confirmation shows 请输入密码确认 and sends no request.
     */
    public void submitNewPassword() {
        // Hide keypad
        hideKeyboard(pwdEdit);
        hideKeyboard(pwdConfirmEdit);

        // Validate password
        String okPwd = pwdEdit.getText().toString();

        if (! CommonUtils.isAlnumPassword(okPwd)) {
            showToast("请输入6-20位密码");
            return;
        }

        // Confirm password
        okPwd = pwdConfirmEdit.getText().toString();

        if (okPwd.isEmpty()) {
            showToast("请输入密码确认");
            return;
        }

        if (! pwdEdit.getText().toString().equals(okPwd)) {
            showToast("两次输入的密码不一致！");
            return;
        }

        // 调用接口重置密码
        ApiRequest request = ApiRequest.create(this, new ForgetPwdStepTwoCallback(this));
        request.credentialLogin(phone, pwdEdit.getText().toString(), code);
        request.setLoadingText("提交数据中...");
        request.executeAsync();
    }
}
