/*
 * Opens AddMyMachineSetpTwoActivity with the chosen device type as jobType. Unlike the path
 * through MachineExistCallback, it passes no carNumber or model extras.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

class NextStepClickListener implements View.OnClickListener {
	final AddMyMachineSetpOneActivity activity;

	NextStepClickListener(AddMyMachineSetpOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddMyMachineSetpTwoActivity.class);
		intent.putExtra("jobType", activity.chooseDeviceTypeModel);
		activity.startActivity(intent);
	}
}
