package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class OrderReceiverNoOpCallback implements BaseActivity.ResultCallback {

    final OrderDetailReceiver receiver;

    OrderReceiverNoOpCallback(OrderDetailReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The result is ignored.
     */
    @Override
    public void onResult(Object o) {
    }
}
