/*
 * Passes the machine owner's cellphone, read from activity.order.machineUser at click time, and a
 * confirm prompt to confirmPhoneCall.
 */
package com.telvora.activity.order;

import android.view.View;

/**
 * 调用电话联系机主
 */
class OwnerContactClickListener implements View.OnClickListener {

    private OrderDetialActivity activity;

    OwnerContactClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPhoneCall(activity.order.machineUser.cellphone, "确定联系机主？");
    }
}
