/*
 * Dialog result callback that reaches the activity through the click listener and sends status
 * update "7" once the user confirms.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class CancelTakenOrderCallback implements BaseActivity.ResultCallback {
    final CancelOrderClick click;

    CancelTakenOrderCallback(CancelOrderClick input) {
        this.click = input;
    }

    @Override
    public void onResult(Object object) {
        this.click.activity.sendStatusUpdate("7");
    }
}
