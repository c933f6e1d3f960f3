/*
 * Opens a two-button confirmation dialog on the order detail activity and passes it a
 * ConfirmReceiptCallback, which then sends the status update through that same activity.
 */
package com.telvora.activity.order;

import android.view.View;

class ConfirmReceiptClickListener implements View.OnClickListener {
    final OrderDetialActivity activity;

    ConfirmReceiptClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCallbackDialog(
                new ConfirmReceiptCallback(this),
                "确认已收款？",
                "请确定是否已收到农主支付的全部应收款？",
                "未收款", "确定已收款");
    }
}
