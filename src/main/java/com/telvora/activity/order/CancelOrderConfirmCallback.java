package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * Confirms cancelling a status "1" order by sending status "7", like CancelTakenOrderCallback.
 */
class CancelOrderConfirmCallback implements BaseActivity.ResultCallback {
    final CancelOrderClick click;

    CancelOrderConfirmCallback(CancelOrderClick input) {
        this.click = input;
    }

    @Override
    public void onResult(Object object) {
        this.click.activity.sendStatusUpdate("7");
    }
}
