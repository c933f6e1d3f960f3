/*
 * Receives the address-chosen broadcast for WorkFindReleaseActivity, stores the returned address
 * model on the activity and shows its key in line4Value.
 */
package com.telvora.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.model.AddressSearchOldRecordModel;

class AddressChosenReceiver extends BroadcastReceiver {
    final WorkFindReleaseActivity activity;

    AddressChosenReceiver(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action is handled; any other action reaching the receiver leaves the form
        // unchanged.
        if (intent.getAction().equals("ACTION_CHOOSE_ADDRESS_BACK_2")) {
            activity.address = (AddressSearchOldRecordModel) intent.getSerializableExtra("model");
            activity.line4Value.setText(activity.address.key);
        }
    }
}
