/*
 * Checks that the monitor number field is not empty, showing a toast when it is, before the
 * activity's checkDeviceNumber is called.
 */
package com.telvora.activity.machine;

import android.view.View;

import com.telvora.utils.CommonUtils;

class DeviceNumberClickListener implements View.OnClickListener {
	final AddMyMachineSetpOneActivity activity;

	DeviceNumberClickListener(AddMyMachineSetpOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.monitorNumberEdit.getText().toString().isEmpty()) {
			CommonUtils.showToastDelayed("请输入监测设备编号");
			return;
		}
		activity.checkDeviceNumber();
	}
}
