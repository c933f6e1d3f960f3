/*
 * Lets the user bind a new driver by phone number and SMS code. sendCode checks the phone field
 * and asks for a code with sendSms, and addDriver checks both fields and submits phone, code and
 * the take-orders flag with bindDriver. The click listeners, the countdown Handler callback and
 * the message-switch toggle all receive this activity and can reach its package-visible fields.
 * onCreate sets the layout before initViews looks up the views.
 */
package com.telvora.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import app.http.ApiRequest;
import app.http.UserSession;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

public class MyDriverAddActivity extends BaseActivity {
    public EditText phoneEdit;
    public EditText codeEdit;
    Button getCodeButton;
    int countdownSeconds = 60;
    /**
     * Take-orders flag sent with bindDriver; exactly "0" shows the closed switch image and any
     * other value the open one.
     */
    String takeStatus = "0";

    final void addDriver() {
        if (phoneEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }
        // Emptiness is checked before format so a blank field gets its own prompt instead of the
        // invalid-number one.
        if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }
        if (codeEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机验证码");
            return;
        }

        // The reply goes to SaveDriverCallback; the request runs asynchronously, so this method
        // returns before any result.
        ApiRequest req = ApiRequest.createWithLoading(this, new SaveDriverCallback(this));
        req.bindDriver(phoneEdit.getText().toString(), codeEdit.getText().toString(), takeStatus);
        req.executeAsync();
    }

    final void sendCode() {
        if (phoneEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机号码");
            return;
        }
        if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            CommonUtils.showToastDelayed("请输入正确的手机号码");
            return;
        }
        // Rejects the logged-in user's own number, as given by UserSession, before any SMS is
        // requested.
        if (phoneEdit.getText().toString().equals(UserSession.getPhone())) {
            CommonUtils.showToastDelayed("请输入您要添加机手的手机号");
            return;
        }

        // The reply goes to SendCodeCallback, which receives this activity along with the reply.
        ApiRequest req = ApiRequest.createWithLoading(this, new SendCodeCallback(this));
        req.sendSms(phoneEdit.getText().toString(), "2");
        req.executeAsync();
    }

    /**
     * Created during construction, so it uses the looper of the creating thread, and its messages
     * are handled by CountdownHandler.
     */
    Handler handler = new Handler(new CountdownHandler(this));

    private void initViews() {
        setTitle("添加机手", true);

        phoneEdit = findView(R.id.edit_phone);
        codeEdit = findView(R.id.edit_code);
        getCodeButton = findView(R.id.get_code_btn);
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
        findView(R.id.step_one_btn).setOnClickListener(new SubmitClickListener(this));
        // Runs after the views are found so the switch can be looked up in the inflated layout.
        initMessageSwitch();
    }

    private void initMessageSwitch() {
        final Button btn = findView(R.id.message_on_off);

        btn.setBackgroundResource(takeStatus.equals("0") ? R.mipmap.btn_clsoe : R.mipmap.btn_open);
        btn.setOnClickListener(new ToggleTakeStatusClickListener(this, btn));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_driver_add);

        initViews();
    }
}
