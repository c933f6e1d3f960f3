/*
 * Click listener that starts cancelling an order by opening a confirm dialog whose callback later
 * sends status "7".
 */
package com.telvora.activity.order;

import android.view.View;

class CancelOrderClick implements View.OnClickListener {
    final OrderDetialActivity activity;

    CancelOrderClick(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Status "1" gets a plain confirm prompt; any other status gets a trust-score warning,
        // with a title chosen by meIsFarmeUser.
        if (this.activity.order.status.equals("1")) {
            this.activity.showCallbackDialog(new CancelOrderConfirmCallback(this), "点击【确定】将取消订单！", null, "取消", "确定");
        } else {
            this.activity.showCallbackDialog(new CancelTakenOrderCallback(this), this.activity.order.meIsFarmeUser ? "机主已接单" : "确定取消订单？", "取消订单将影响您的信任分", "取消", "确定");
        }
    }
}
