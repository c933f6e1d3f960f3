/*
 * Broadcast receiver that copies a chosen address or job type back into ReleaseOrderSelfActivity,
 * dispatching on the intent action. Address results set address and its text; job type results set
 * deviceType, its icon and its name. Any other action is ignored.
 */
package com.telvora.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.model.ChooseDeviceTypeModel;

class ChooseResultReceiver extends BroadcastReceiver {
	final ReleaseOrderSelfActivity activity;

	ChooseResultReceiver(ReleaseOrderSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("ACTION_CHOOSE_ADDRESS_BACK_2")) {
			// The "model" extra is cast to the type the action implies, so a sender using this
			// action must put an AddressSearchOldRecordModel there.
			this.activity.address = (AddressSearchOldRecordModel) intent.getSerializableExtra("model");
			this.activity.addressText.setText(this.activity.address.key);
		} else if (intent.getAction().equals("JOB_TYPE_CHOOSE_ACTION_ReleaseOrderActivity")) {
			this.activity.deviceType = (ChooseDeviceTypeModel) intent.getSerializableExtra("model");
			// When the column image is missing or fails, icon_type_def is shown instead.
			BaseActivity.loadImage(this.activity.deviceType.deviceTypeModel.columnImage, this.activity.jobTypeIcon, R.mipmap.icon_type_def);
			this.activity.jobTypeName.setText(this.activity.deviceType.getName());
		}
	}
}
