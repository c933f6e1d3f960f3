/*
 * Built around a ReleaseOrderConfirmClick, it calls submitOrder on that click's activity. The
 * passed object is never inspected, so any result leads to submission.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * Submits the order once checkLogin reports a result.
 */
class ReleaseOrderSubmitCallback implements BaseActivity.ResultCallback { 
	final ReleaseOrderConfirmClick owner;

    ReleaseOrderSubmitCallback(ReleaseOrderConfirmClick click) {
        owner = click;
    }

    @Override
    public void onResult(Object object) {
        owner.activity.submitOrder();
    }
}
