package com.telvora.activity.purse;

import android.view.View;
import android.widget.TextView;

import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;

class CashViewBinder implements ListItemBinder.ItemBindListener {
    final WithdrawalsMainActivity activity;

    CashViewBinder(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View label, View widget) {
        // accountView shows the fee, starting at 0 until an amount is typed.
        activity.accountView = (TextView)widget;
        activity.accountView.setText(CommonUtils.formatPrice(0.0));
    }
}
