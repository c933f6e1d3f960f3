/*
 * Builds the withdrawal form and submits it. ListItemBinder listeners bind the amount row, the fee
 * and card-number rows, the account chooser and the hidden coupon row. WithdrawalsResultReceiver
 * is registered in initData for two broadcast actions. submitWithdrawal checks the amount against
 * the session balance and the withdrawal limit, and requires an account before it sends one
 * deposit request. Each onResume refreshes the session, and WithdrawalSessionCallback handles the
 * result.
 */
package com.telvora.activity.purse;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.CouponModel;
import com.telvora.model.UserAccountBindModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;
import app.http.ApiRequest;
import app.http.UserSession;

public class WithdrawalsMainActivity extends BaseActivity {

    TextView receivedView;
    EditText amountInput;
    TextView couponView;
    TextView accountView;
    TextView feeView;
    TextView cardNumberView;
    /**
     * Both fields stay null until something is picked. A null account blocks submission, while
     * selectedCoupon is passed as it is, even when null.
     */
    UserAccountBindModel selectedAccount;
    CouponModel selectedCoupon;

    /**
     * 提交提现申请
     */
    final void submitWithdrawal() {
        String inputCash = amountInput.getText().toString();
        if (inputCash.isEmpty()) {
            CommonUtils.showToastDelayed("请输入提现金额");
            return;
        } else if (CommonUtils.toDoubleSafe(inputCash) <= 0) {
            CommonUtils.showToastDelayed("提现金额不能少于0");
            return;
        } else if (CommonUtils.toDoubleSafe(inputCash) > CommonUtils.toDoubleSafe(UserSession.getBalance())) {
            CommonUtils.showToastDelayed("提现金额不能大于账号余额");
            return;
        } else if (CommonUtils.toDoubleSafe(inputCash) > CommonUtils.toDoubleSafe(UserSession.getWithdrawLimit())) {
            // The message shows the limit text exactly as the session stores it.
            CommonUtils.showToastDelayed("提现金额不能大于" + UserSession.getWithdrawLimit());
            return;
        } else if (selectedAccount == null) {
            CommonUtils.showToastDelayed("请选择提现账号");
            return;
        } else {
            ApiRequest request = ApiRequest.create(this, new WithdrawalSubmitCallback(this));
            // The amount is sent as the raw typed text, not as the parsed number.
            request.deposit(inputCash, "" + selectedAccount.id, selectedCoupon);
            request.setLoadingText("提交数据中...");
            request.executeAsync();
        }
    }

    /**
     * 界面初始化
     */
    private void initView() {
        setTitle("申请提现", true);

        // 提现明细
        TextView rightBtn = (TextView) findView(R.id.right_btnTx);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("提现明细");
        rightBtn.setTextColor(Color.parseColor("#5c5c5c"));
        rightBtn.setOnClickListener(new OpenWithdrawalsListClickListener(this));

        // 交易规则
        findView(R.id.jyxz_btn).setOnClickListener(new OpenTradeRuleClickListener(this));

        receivedView = (TextView) findView(R.id.balance);
        // The received amount starts at a formatted 0.00.
        receivedView.setText(CommonUtils.formatPrice(0.00));

        ListItemBinder helper = new ListItemBinder(this);
        helper.addEditItem(findView(R.id.item1), "提现金额", "请输入提现金额", "", new WithdrawalAmountBinder(this));
        helper.addChooseItem(findView(R.id.item30), "优惠券", "", new CouponSelectCallback(this));
        findView(R.id.item30).setVisibility(View.GONE);  // 优惠券先隐藏
        // The fee row starts at "0", and FeeViewBinder receives its value view.
        helper.addTextItem(findView(R.id.item2), "提现手续费", "0", new FeeViewBinder(this));
        helper.addChooseItem(findView(R.id.item3), "提现账号", "", new BankAccountSelector(this));
        // This row has no label, and CardNumberViewBinder passes its value view to cardNumberView.
        helper.addTextItem(findView(R.id.item4), "", "", new CardNumberViewBinder(this));
        findView(R.id.bottom_btn).setOnClickListener(new WithdrawalSubmitClickListener(this));
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        super.initData();

        // 广播注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WithdrawalsMainActivity.CHOOSE_BACK");
        intentFilter.addAction("CouponListActivity.CALL_BACK");
        receiver = new WithdrawalsResultReceiver(this);
        // On API 33 and newer the receiver is registered as not exported. Older versions take no
        // such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_main);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 账户变化回调
        UserSession.refresh(this, new WithdrawalSessionCallback(this));
    }
}
