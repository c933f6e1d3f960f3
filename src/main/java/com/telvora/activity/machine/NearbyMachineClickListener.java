/*
 * Opens NearbyMachinerListActivity from the machine list, passing int extra "type" as 1.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.NearbyMachinerListActivity;

class NearbyMachineClickListener implements View.OnClickListener {
    final MyMachineListActivity activity;

    NearbyMachineClickListener(MyMachineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NearbyMachinerListActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
