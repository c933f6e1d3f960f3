/*
 * Binds the withdrawal form's fee row. It stores the row's value view on the activity as feeView
 * and resets it to a formatted zero price.
 */
package com.telvora.activity.purse;

import android.view.View;
import android.widget.TextView;

import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;

class FeeViewBinder implements ListItemBinder.ItemBindListener {
    final WithdrawalsMainActivity activity;

    FeeViewBinder(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View label, View widget) {
        // feeView shows the fee, starting at 0 until an amount is typed.
        activity.feeView = (TextView)widget;
        activity.feeView.setText(CommonUtils.formatPrice(0.0));
    }
}
