/*
 * Opens SelectionMachineActivity with the current deviceType passed in, flagged as a release
 * order, and tells it to reply under the job-type action that ChooseResultReceiver handles.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.machine.SelectionMachineActivity;

class SelectMachineClick implements View.OnClickListener {
	final ReleaseOrderSelfActivity activity;

	SelectMachineClick(ReleaseOrderSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectionMachineActivity.class);
		// deviceType may still be null before the first choice, and it is passed along as it is.
		intent.putExtra("model", activity.deviceType);
		intent.putExtra("isReleaseOrder", true);
		intent.putExtra("action", "JOB_TYPE_CHOOSE_ACTION_ReleaseOrderActivity");
		activity.startActivity(intent);
	}

}
