/*
 * Backs the bank row of the bind screen. Binding stores the row's value view and gives it a prompt
 * hint. Choosing opens the bank list activity, whose pick comes back through a broadcast.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class BankItemListener implements ListItemBinder.ItemChooseListener {

    final UserAccountBindAddActivity activity;

    @Override
    public void onBind(View itemView, View valueView) {
        activity.bankView = (TextView) valueView;
        activity.bankView.setHint("请选择银行");
    }

    BankItemListener(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose() {
        activity.startActivity(new Intent(activity, BindAddChooseBankActivity.class));
    }
}
