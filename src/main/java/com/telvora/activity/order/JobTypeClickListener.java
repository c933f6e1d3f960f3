/*
 * Click handler that opens SelectionMachineActivity with the activity's current device type and
 * marks the launch as part of the release-order flow.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.machine.SelectionMachineActivity;

class JobTypeClickListener implements View.OnClickListener {
    final ReleaseOrderActivity activity;

    JobTypeClickListener(ReleaseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SelectionMachineActivity.class);
        intent.putExtra("model", this.activity.deviceType);
        intent.putExtra("isReleaseOrder", true);
        // ReleaseOrderActivity registers its receiver for this same action string, and that
        // receiver applies the device type it carries.
        intent.putExtra("action", "JOB_TYPE_CHOOSE_ACTION_ReleaseOrderActivity");
        this.activity.startActivity(intent);
    }
}
