/*
 * Broadcast receiver that MainActivity registers in initData; each broadcast is passed unchanged
 * to the farmer page first, then to the machiner page.
 */
package com.telvora.activity.mainpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainReceiver extends BroadcastReceiver {
    final MainActivity activity;
    MainReceiver(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.farmerPage.onReceive(context, intent);
        activity.machinerPage.onReceive(context, intent);

    }
}
