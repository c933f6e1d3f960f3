/*
 * Handles the result of the confirm-receipt dialog by asking the owning order detail activity to
 * send the status update "4".
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class ConfirmReceiptCallback implements BaseActivity.ResultCallback {
    final ConfirmReceiptClickListener clickListener;

    ConfirmReceiptCallback(ConfirmReceiptClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Object result) {
        clickListener.activity.sendStatusUpdate("4");
    }
};
