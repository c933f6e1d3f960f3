/*
 * Result callback that ignores the value passed in and opens AcceptableOrderDetailActivity, with
 * the order id fixed at construction sent as the orderId extra.
 */
package com.telvora.intelligentfarmers;

import android.content.Intent;

import com.telvora.activity.order.AcceptableOrderDetailActivity;

class OrderDetailCallback implements BaseActivity.ResultCallback {
    final BaseActivity activity;
    final String orderId;

    OrderDetailCallback(BaseActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResult(Object data) {
        Intent intent = new Intent(activity, AcceptableOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }
}
