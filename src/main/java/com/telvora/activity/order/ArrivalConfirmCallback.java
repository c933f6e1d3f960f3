/*
 * Reacts to the result of a confirmation dialog. Whatever object the dialog passes back, it asks
 * the order detail activity to send status update "1".
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class ArrivalConfirmCallback implements BaseActivity.ResultCallback {
    final ArrivalConfirmClickListener parent;

    ArrivalConfirmCallback(ArrivalConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object obj) {
        parent.activity.sendStatusUpdate("1");
    }
}
