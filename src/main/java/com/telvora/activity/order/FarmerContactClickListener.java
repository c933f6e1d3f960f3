/*
 * Passes the farm owner's cellphone, read from activity.order.farmUser at click time, and a
 * confirm prompt to confirmPhoneCall.
 */
package com.telvora.activity.order;

import android.view.View;

/**
 * 调用电话联系农主
 */
class FarmerContactClickListener implements View.OnClickListener {

    private OrderDetialActivity activity;

    FarmerContactClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPhoneCall(activity.order.farmUser.cellphone, "确定联系农主？");
    }
}
