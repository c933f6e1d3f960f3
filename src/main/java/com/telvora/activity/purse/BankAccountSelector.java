/*
 * Drives the withdrawal account row on the withdrawal screen. Binding keeps the row's widget as
 * the activity's accountView and picks a hint from the bound-account count. Choosing opens the
 * bound-account list so the user can pick an account.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.http.UserSession;

import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;

class BankAccountSelector implements ListItemBinder.ItemChooseListener {
    final WithdrawalsMainActivity activity;

    BankAccountSelector(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose() {
        Intent intent = new Intent(activity, UserAccountBindListActivity.class);
        // Asks the bound-account list to open in choose mode rather than plain browsing.
        intent.putExtra("isChooseModel", true);
        activity.startActivity(intent);
    }

    @Override
    public void onBind(View label, View widget) {
        // accountView must be bound before WithdrawalSessionCallback or WithdrawalsResultReceiver
        // write to it.
        activity.accountView = (TextView)widget;
        // 检查绑定账号情况
        boolean bindAccountFlag = CommonUtils.toDoubleSafe(UserSession.getBindAccountCount()) > 0;
        activity.accountView.setHint(bindAccountFlag ? "请选择提现账号" : "尚未绑定账号");
    }
}
