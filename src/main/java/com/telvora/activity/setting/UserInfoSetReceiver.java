/*
 * Applies results that come back to the user info form by broadcast. It puts crop names into
 * cropsTextView, or stores a chosen AreaModel in areaInfo and shows it via loaction().
 */
package com.telvora.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.model.AreaModel;

class UserInfoSetReceiver extends BroadcastReceiver {

    final UserInfoSetActivity activity;

    UserInfoSetReceiver(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("UserInfoCropChooseActivity_BACK_ACTION")) {
            activity.cropsTextView.setText(intent.getStringExtra("datas"));
        } else if (intent.getAction().equals("ACTION_CHOOSE_AREA_BACK")) {
            // areaInfo is kept as well as shown, so the activity holds the whole model rather than
            // only its text.
            activity.areaInfo = (AreaModel)intent.getSerializableExtra("model");
            activity.areaTextView.setText(activity.areaInfo.loaction());
        }
    }
}
