/*
 * Receives the chosen ChooseDeviceTypeModel broadcast under JOB_TYPE_CHOOSE_ACTION, stores it on
 * AddMyMachineSetpOneActivity, and shows its name in typeView.
 */
package com.telvora.activity.machine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.model.ChooseDeviceTypeModel;

class JobTypeChooseReceiver extends BroadcastReceiver {
	final AddMyMachineSetpOneActivity activity;

	JobTypeChooseReceiver(AddMyMachineSetpOneActivity activity) {
		this.activity = activity;
	}

	@Override public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Other actions are ignored. The stored model is what MachineExistCallback and
		// NextStepClickListener later forward as jobType.
		if (action.equals("JOB_TYPE_CHOOSE_ACTION")) {
		    activity.chooseDeviceTypeModel = (ChooseDeviceTypeModel) intent.getSerializableExtra("model");
			activity.typeView.setText(activity.chooseDeviceTypeModel.getName());
		}
	}
}
