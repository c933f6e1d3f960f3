/*
 * Selecting the leased tab switches to it, then refreshes that section only when it holds no
 * machines yet.
 */
package com.telvora.activity.machine;

import android.view.View;

class LeasedTabClickListener implements android.view.View.OnClickListener {
    final MyMachineListActivity activity;

    LeasedTabClickListener(MyMachineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab(1);
        activity.leasedMachineSection.refreshIfEmpty();
    }
}
