/*
 * Selecting the own tab switches to it, then refreshes that section only when it holds no
 * machines.
 */
package com.telvora.activity.machine;

import android.view.View;

class OwnTabClickListener implements android.view.View.OnClickListener {
    final MyMachineListActivity activity;

    OwnTabClickListener(MyMachineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab(0);
        activity.ownMachineSection.refreshIfEmpty();
    }
}
