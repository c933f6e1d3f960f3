/*
 * Listens for the UserAccountBindListActivity.DATA_RELOAD broadcast that follows a successful
 * binding. It only raises the activity's needReload flag and leaves the reload itself to the
 * activity.
 */
package com.telvora.activity.purse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 数据刷新广播接收器
 */
class DataReloadReceiver extends BroadcastReceiver {
    final UserAccountBindListActivity activity;
    DataReloadReceiver(UserAccountBindListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("UserAccountBindListActivity.DATA_RELOAD")) {
            activity.needReload = true;
        }
    }
}
