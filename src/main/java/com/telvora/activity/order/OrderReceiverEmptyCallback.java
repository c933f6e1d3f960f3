package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class OrderReceiverEmptyCallback implements BaseActivity.ResultCallback {

    final OrderDetailReceiver receiver;

    OrderReceiverEmptyCallback(OrderDetailReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The result is ignored.
     */
    @Override
    public void onResult(Object o) {
    }
}
