/*
 * Handles the detail screen's phone button by showing a two-button confirmation dialog and handing
 * it CallConfirmCallback, which opens the dialer with the driver's number.
 */
package com.telvora.activity.mine;

import android.view.View;

class CallDriverClickListener implements View.OnClickListener
{
    final MyDriverDetailActivity activity;
    CallDriverClickListener(MyDriverDetailActivity owner) { this.activity = owner; }

    @Override
    public void onClick(View v) {
        this.activity.showCallbackDialog(new CallConfirmCallback(this),"确定联系机手?", null,"取消","确定");
    }
}
