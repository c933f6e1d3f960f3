/*
 * Switches the acceptable order list to tab "2" on any click, passing the id as a string like the
 * other tab listeners.
 */
package com.telvora.activity.order;

import android.view.View;

class AcceptableOrderDistanceTabClickListener implements View.OnClickListener {
    final AcceptableOrderListActivity activity;

    AcceptableOrderDistanceTabClickListener(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchTab("2");
    }
}
