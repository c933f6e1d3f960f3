/*
 * Collects a new payout account to bind. The form takes an account type, a bank when the type
 * needs one, an account number, and an SMS code sent to the session's phone. The ListItemBinder
 * listeners hand over the row views during initView. The bank arrives later through
 * BankChooseReceiver, which is registered in initData. submitBind checks these values and sends
 * one bind request, whose result goes to BindSuccessCallback.
 */
package com.telvora.activity.purse;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.BankModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;
import app.http.ApiRequest;
import app.http.UserSession;

public class UserAccountBindAddActivity extends BaseActivity {

    /**
     * These fields are package-private, so the listener classes in this package can assign the
     * views that submitBind reads.
     */
    TextView accountTypeView;
    TextView bankView;
    EditText accountInput;
    private EditText codeInput;
    Button getCodeButton;
    /**
     * selectedBank stays null until a bank is picked, and a 银联 submission is refused while it is
     * null.
     */
    BankModel selectedBank;
    int countdownSeconds = 120;
    Handler handler = new Handler(new BindCodeCountdownHandler(this));

    /**
     * 绑定添加
     */
    final void submitBind() {
        String accountNumber = accountInput.getText().toString();
        String smsCode = codeInput.getText().toString();
        // typeCode stays 0 when the type text matches none of the labels, and the check below
        // rejects that case. For example, "银联" gives 3, but it is accepted only once a bank has
        // been picked.
        int typeCode = 0;
        if (accountTypeView.getText().toString().equals("微信")) {
            typeCode = 1;
        } else if (accountTypeView.getText().toString().equals("支付宝")) {
            typeCode = 2;
        } else if (accountTypeView.getText().toString().equals("银联")) {
            typeCode = 3;
            // 银联要先选择银行
            if (selectedBank == null) {
                CommonUtils.showToastDelayed("请选择银行");
                return;
            }
        }
        if (typeCode == 0) {
            CommonUtils.showToastDelayed("请选择账号类型");
            return;
        }
        if (accountNumber.isEmpty()) {
            CommonUtils.showToastDelayed("请输入账号");
            return;
        }
        if (smsCode.isEmpty()) {
            CommonUtils.showToastDelayed("请输入手机验证码");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new BindSuccessCallback(this));
        // Any type other than 银联 sends an empty bank name.
        request.bindAccount("" + typeCode, accountNumber, smsCode, selectedBank != null ? selectedBank.bankName : "");
        request.executeAsync();
    }

    /**
     * 发送验证码
     */
    final void sendVerifyCode() {
        // Stops before any request is made when the session holds no phone number.
        String myNumber = UserSession.getPhone();
        if (myNumber.isEmpty()) {
            CommonUtils.showToastDelayed("手机号码有误");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new BindCodeSendCallback(this));
        request.sendSms(UserSession.getPhone(), "2");
        request.executeAsync();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        setTitle("账号绑定", true);

        findView(R.id.topline).setVisibility(View.GONE);

        // 基本信息
        ListItemBinder helper = new ListItemBinder(this);
        helper.addTextItem(findView(R.id.item1), "真实姓名",
                UserSession.getRealName(), null);
        // The type and bank rows start with empty values, and their choose listeners fill them in.
        helper.addChooseItem(findView(R.id.item2), "账号类型", "", new AccountTypeItemListener(this));
        helper.addChooseItem(findView(R.id.item30), "银行", "", new BankItemListener(this));
        // AccountInputBinder stores this row's edit field as accountInput, which submitBind reads,
        // so initView has to run before any submit.
        helper.addEditItem(findView(R.id.item3), "账号", "请输入账号", "", new AccountInputBinder(this));

        // 验证码
        codeInput = (EditText) findView(R.id.edit_code);

        // 提交按钮
        findView(R.id.bottom_btn).setOnClickListener(new SubmitClickListener(this));

        // 验证码按钮
        getCodeButton = (Button) findView(R.id.get_code_btn);
        getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        super.initData();

        // 广播注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MyDriverListActivity.BANK_CHOOSE");
        // On API 33 and newer the receiver is registered as not exported, so only broadcasts from
        // this app reach it. Older versions take no flag.
        receiver = new BankChooseReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findView call there looks up its
        // rows.
        setContentView(R.layout.activity_user_account_bind_add);

        initView();
    }
}
