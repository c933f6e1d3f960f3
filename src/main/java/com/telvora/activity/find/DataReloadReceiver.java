/*
 * Broadcast receiver tied to the work list screen: for the list reload action it only sets the
 * activity's needRefresh flag, and it ignores any other action.
 */
package com.telvora.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataReloadReceiver extends BroadcastReceiver {
    final WorkFindListActivity activity;

    DataReloadReceiver(WorkFindListActivity workFindListActivity) {
        this.activity = workFindListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("WorkFindListActivity.ACTION_DATA_RELOAD")) {
            this.activity.needRefresh = true;
        }
    }
}
