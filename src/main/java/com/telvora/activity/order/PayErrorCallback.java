/*
 * Result callback tied to an OrderDetailReceiver. Its onResult does nothing, so a result passed to
 * it changes no state here.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class PayErrorCallback implements BaseActivity.ResultCallback {

    final OrderDetailReceiver receiver;

    PayErrorCallback(OrderDetailReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The result is ignored.
     */
    @Override
    public void onResult(Object o) {
    }
}
