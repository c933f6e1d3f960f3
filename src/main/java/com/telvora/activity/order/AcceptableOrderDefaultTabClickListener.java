/*
 * Switches the acceptable order list to tab "1" on any click; the distance and price listeners do
 * the same for "2" and "3".
 */
package com.telvora.activity.order;

import android.view.View;

class AcceptableOrderDefaultTabClickListener implements View.OnClickListener {
    final AcceptableOrderListActivity activity;

    AcceptableOrderDefaultTabClickListener(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tab ids are passed as strings; "1" here.
        activity.switchTab("1");
    }
}
