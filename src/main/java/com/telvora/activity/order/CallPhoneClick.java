/*
 * Click listener that asks AcceptOrderSuccessActivity to confirm contacting the order's farm user
 * by cellphone.
 */
package com.telvora.activity.order;

import android.view.View;

class CallPhoneClick implements View.OnClickListener {
    final AcceptOrderSuccessActivity activity;

    CallPhoneClick(AcceptOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number is read from order.farmUser at click time, so both must be set by then.
        this.activity.confirmContact(this.activity.order.farmUser.cellphone);
    }
}
