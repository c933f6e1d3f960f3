/*
 * Manages the coupon row on the withdrawal screen. Binding keeps the row's widget as the
 * activity's couponView. Choosing opens the coupon list with coupon mode "2" and the current
 * amount as checkPrice.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvora.activity.mine.CouponListActivity;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;

/**
 * 使用优惠券回调
 */
class CouponSelectCallback implements ListItemBinder.ItemChooseListener {
    final WithdrawalsMainActivity activity;

    CouponSelectCallback(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose() {
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra("coupon", "2");
        // The amount is read from the input box at click time, so the coupon list gets the value
        // typed so far. For example, "150" is passed as 150.0. The picked coupon is applied by
        // WithdrawalsResultReceiver when its broadcast arrives.
        intent.putExtra("checkPrice", CommonUtils.toDoubleSafe(activity.amountInput.getText().toString()));
        activity.startActivity(intent);
    }

    @Override
    public void onBind(View label, View widget) {
        // Must run before AmountTextWatcher or WithdrawalsResultReceiver write to couponView.
        activity.couponView = (TextView)widget;
    }
}
