/*
 * Switches the machine chooser to tab index 1, then calls refreshIfEmpty on that second tab.
 */
package com.telvora.activity.order;

import android.view.View;

class OtherMachineTabClickListener implements View.OnClickListener {
    final OrderAcceptChooseMachineActivity activity;

    OtherMachineTabClickListener(OrderAcceptChooseMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchTab(1);
        activity.secondTab.refreshIfEmpty();
    }
}
