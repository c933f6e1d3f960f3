/*
 * Opens SelectionMachineActivity in picking mode with JOB_TYPE_CHOOSE_ACTION, so the choice comes
 * back as a broadcast for JobTypeChooseReceiver. isReleaseOrder is not passed, so it reads as
 * false.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

class OpenMachineSelectionClickListener implements View.OnClickListener {
	final AddMyMachineSetpOneActivity activity;

	OpenMachineSelectionClickListener(AddMyMachineSetpOneActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		Intent intent = new Intent(activity, SelectionMachineActivity.class);
		intent.putExtra("action", "JOB_TYPE_CHOOSE_ACTION");
		activity.startActivity(intent);
	}
}
