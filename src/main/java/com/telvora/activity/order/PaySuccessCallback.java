/*
 * Result callback holding an OrderDetailReceiver. onResult has an empty body, so any result
 * delivered here leaves the screen unchanged.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class PaySuccessCallback implements BaseActivity.ResultCallback {

    final OrderDetailReceiver receiver;

    PaySuccessCallback(OrderDetailReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The result is ignored.
     */
    @Override
    public void onResult(Object o) {
    }
}
