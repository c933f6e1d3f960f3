/*
 * Collects a real name, an ID card number and an SMS code, then submits them for real-name
 * certification. Name and ID are prefilled from the session, and a prefilled field is made
 * non-editable and hides the keyboard on focus. The get-code button sends an SMS to the session
 * phone. countdownHandler and RealNameCountdownHandlerCallback share the countdown field to tick
 * the button down from 120 seconds. Users already verified see the code row and submit button
 * hidden.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.UserSession;

public class RealNameAuthActivity extends BaseActivity {
    public EditText nameEditText;
    public EditText idCardEditText;
    Button authCodeButton;
    private EditText codeEditText;
    /**
     * Seconds left before another code can be requested. The handler callback decrements it and
     * resets it to 120.
     */
    int countdown = 120;
    /**
     * Both initializers read the session when the activity object is built, and submitAuth later
     * overwrites them with the typed text.
     */
    String savedIdCard = UserSession.getIdCard();
    String savedName = UserSession.getRealName();
    /**
     * Each message with what 10 sent here makes the callback run one countdown tick.
     */
    Handler countdownHandler = new Handler(new RealNameCountdownHandlerCallback(this));

    private EditText bindInputItem(int id, String title, String hint, String value) {
        View item = findView(id);
        TextView tvTitle = (TextView) item.findViewById(R.id.item_title);
        tvTitle.setText(title);
        EditText etInput = (EditText) item.findViewById(R.id.item_value);
        etInput.setHint(hint);
        etInput.setText(value);
        // Only a non-null, non-empty value locks the field: TYPE_NULL blocks keyboard input, and
        // the focus listener hides any open keyboard. A null or empty value leaves the field
        // editable.
        if (value != null && !value.isEmpty()) {
            etInput.setInputType(InputType.TYPE_NULL);
            etInput.setOnFocusChangeListener(new EditTextFocusListener(this, etInput));
        }
        // The input filter is applied to every field, locked or not.
        CommonUtils.applyInputFilter(etInput);
        return etInput;
    }

    final void sendAuthCode() {
        // The code goes to the phone cached in the session, not a typed one. An empty session
        // phone shows a toast and sends nothing.
        if (UserSession.getPhone().isEmpty()) {
            CommonUtils.showToastDelayed("手机号码有误");
            return;
        }
        ApiRequest req = ApiRequest.create(this, new RealNameCodeCallback(this));
        // The second argument is a fixed code string passed through unchanged.
        req.sendSms(UserSession.getPhone(), "4");
        req.executeAsync();
    }

    final void setupViews() {
        // The layout is set here instead of in onCreate, so every findView below depends on this
        // line running first.
        setContentView(R.layout.activity_real_name_auth);
        setTitle("实名认证", true);
        findView(R.id.topline).setVisibility(View.GONE);
        nameEditText = bindInputItem(R.id.item1, "真实姓名", "请输入真实姓名", savedName);
        idCardEditText = bindInputItem(R.id.item2, "身份证号码", "请输入身份证号码", savedIdCard);
        codeEditText = (EditText) findView(R.id.edit_code);
        findView(R.id.bottom_btn).setOnClickListener(new RealNameAuthClickListener(this));
        authCodeButton = (Button) findView(R.id.get_code_btn);
        authCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
        authCodeButton.setOnClickListener(new RealNameSendCodeListener(this));
        if (UserSession.isRealNameVerified()) {
            findView(R.id.code_layout).setVisibility(View.GONE);
            findView(R.id.bottom_btn).setVisibility(View.GONE);
        }
    }

    final void submitAuth() {
        savedIdCard = idCardEditText.getText().toString();
        savedName = nameEditText.getText().toString();
        String code = codeEditText.getText().toString();

        // Checks run in the order name, ID, then code. The first empty field shows its toast and
        // stops, so one tap gives at most one message. The ID format is not checked here.
        if (savedName.isEmpty()) {
            CommonUtils.showToastDelayed("请输入真实姓名");
            return;
        }
        if (savedIdCard.isEmpty()) {
            CommonUtils.showToastDelayed("请输入身份证号码");
            return;
        }
        if (code.isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机验证码");
            return;
        }
        ApiRequest req = ApiRequest.create(this, new RealNameSuccessCallback(this));
        req.certify(savedIdCard, savedName, code);
        req.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
