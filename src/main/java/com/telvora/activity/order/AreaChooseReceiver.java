/*
 * Broadcast receiver for AcceptableOrderSearchActivity. On an ACTION_CHOOSE_AREA_BACK broadcast it
 * reads an AreaModel from the "model" extra and makes its areaName the search city.
 */
package com.telvora.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.model.AreaModel;

/**
 * 地址选择回调
 */
class AreaChooseReceiver extends BroadcastReceiver{
    private AcceptableOrderSearchActivity activity;

    AreaChooseReceiver(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("ACTION_CHOOSE_AREA_BACK")){
            AreaModel model=(AreaModel) intent.getSerializableExtra("model");
            activity.city =model.areaName;
            // Address text typed for the previous city is cleared when the city changes.
            activity.addressEdit.setText("");
            activity.setAreaText(activity.city);
        }
    }
}
