/*
 * Reacts to a tap on a row of the single left list. In multi-select mode it toggles the row's
 * membership in selectedCrops; in single-select mode it finishes the choice at once.
 */
package com.telvora.activity.machine;

import android.view.View;

import com.telvora.model.BaseItemModel;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.TaskTypeItem;

class CropItemClickListener implements View.OnClickListener {
	final CropSelectionAdapter adapter;
	final BaseItemModel model;

	CropItemClickListener(CropSelectionAdapter adapter, BaseItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.multiSelect) {
			if (adapter.activity.selectedCrops.contains(model)) {
				adapter.activity.selectedCrops.remove(model);
			} else {
				adapter.activity.selectedCrops.add(model);
			}
			// Redrawing recomputes every row's highlight from selectedCrops.
			adapter.activity.cropSelectionAdapter.notifyDataSetChanged();
		} else {
			// In release-order mode the rows are crops, so selectItem gets false and treats model
			// as the CropItem. Outside it, single select happens only when leftItems came from
			// taskTypeList, so the cast to TaskTypeItem matches.
			if (adapter.activity.releaseOrder) {
				adapter.activity.selectItem(model, false);
			} else {
				ChooseDeviceTypeModel chooseModel = new ChooseDeviceTypeModel();
				chooseModel.deviceTypeModel = adapter.activity.jobType.deviceTypeModel;
				chooseModel.addTaskTypeItem((TaskTypeItem) model);
				adapter.activity.deliverModel(chooseModel);
			}
		}
	}
}
