/*
 * Listens for the DATA_RELOAD action and only sets reloadPending. MyMachineListActivity reloads in
 * onResume.
 */
package com.telvora.activity.machine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataReloadReceiver extends BroadcastReceiver {

    final MyMachineListActivity activity;

    DataReloadReceiver(MyMachineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("MyMachineListActivity.DATA_RELOAD")) {
            // The reload is deferred to onResume rather than done here, so it runs when the screen
            // returns.
            activity.reloadPending = true;
        }

    }
}
