/*
 * Asks through the activity's confirmPhoneCall whether to call the order's taking user, passing
 * that user's cellphone, which is read at the moment of the click.
 */
package com.telvora.activity.order;

import android.view.View;

class ContactTakingUserListener implements View.OnClickListener {

    final OrderDetialActivity activity;

    ContactTakingUserListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmPhoneCall(this.activity.order.takingUser.cellphone, "确定联系接单人？");
    }
}
