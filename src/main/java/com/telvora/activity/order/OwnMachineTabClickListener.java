/*
 * Switches the machine chooser to tab index 0, then calls refreshIfEmpty on that first tab.
 */
package com.telvora.activity.order;

import android.view.View;

class OwnMachineTabClickListener implements View.OnClickListener {
    final OrderAcceptChooseMachineActivity activity;

    OwnMachineTabClickListener(OrderAcceptChooseMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchTab(0);
        activity.firstTab.refreshIfEmpty();
    }
}
