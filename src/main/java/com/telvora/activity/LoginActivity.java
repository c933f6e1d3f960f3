/*
 * Phone-and-password login screen that also offers WeChat login, registration and password
 * recovery. onCreate builds the views, then requests an RSA public key whose reply goes to
 * LoginKeyCallback, then sets up the WeChat API. The login button runs submitLogin, which checks
 * the input and sends the login request to LoginResultCallback.
 */
package com.telvora.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.http.ApiRequest;
import com.telvora.intelligentfarmers.R;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.CommonUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity {


    // 微信授权登录
    IWXAPI wxApi;

    private EditText phoneEdit, codeEdit;

    private void initViews() {
        setTitle("", true);

        phoneEdit = (EditText) findView(R.id.edit_phone);
        codeEdit = (EditText) findView(R.id.edit_code);
        CommonUtils.applyInputFilter(codeEdit);

        findView(R.id.topline).setVisibility(View.GONE);
        findView(R.id.login_btn).setOnClickListener(new LoginSubmitListener(this));
        findView(R.id.login_xieyi).setOnClickListener(new LoginNoOpClickListener(this));
        findView(R.id.wechat_login_btn).setOnClickListener(new WechatLoginClickListener(this));
        findView(R.id.login_forget_password).setOnClickListener(new ForgetPwdClickListener(this));
        findView(R.id.login_register).setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * Hides the keyboard for both fields, then stops at the first failed check with a toast and
     * sends no request. An empty phone number and a malformed one get the same message.
     */
    final void submitLogin() {
        hideKeyboard(phoneEdit);
        hideKeyboard(codeEdit);

        String phone = phoneEdit.getText().toString();
        if (phone.isEmpty() || !CommonUtils.isPhoneNumber(phone)) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }

        String code = codeEdit.getText().toString();
        if (code.isEmpty()) {
            CommonUtils.showToastDelayed("请输入登录密码");
            return;
        }

        ApiRequest request = ApiRequest.createWithLoading(this, new LoginResultCallback(this));
        request.login(phone, code);
        request.setLoadingText("提交数据中...");
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initViews();

        // The key request runs without a loading dialog, unlike the login request.
        ApiRequest request = ApiRequest.create(this, new LoginKeyCallback(this));
        request.rsaPublicKey();
        request.executeAsync();

        //微信授权登录
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        // Registers the app with WeChat so that later WeChat calls through wxApi can be made.
        wxApi.registerApp("YOUR_WX_APP_ID");


    }
}
