/*
 * Handles the confirm button of the multi-select crop mode. An empty selection is refused with a
 * toast; otherwise the device type and every selected crop are packed into a ChooseDeviceTypeModel
 * and handed to deliverModel.
 */
package com.telvora.activity.machine;

import android.view.View;

import com.telvora.utils.CommonUtils;
import com.telvora.model.ChooseDeviceTypeModel;

class CropConfirmClickListener implements View.OnClickListener {
	final SelectionCropsActivity activity;

	CropConfirmClickListener(SelectionCropsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedCrops.isEmpty()) {
			CommonUtils.showToastDelayed("至少选择一项农作物信息");
			return;
		}
		ChooseDeviceTypeModel chooseModel = new ChooseDeviceTypeModel();
		chooseModel.deviceTypeModel = activity.jobType.deviceTypeModel;
		chooseModel.cropItems.addAll(activity.selectedCrops);
		activity.deliverModel(chooseModel);
	}
}
