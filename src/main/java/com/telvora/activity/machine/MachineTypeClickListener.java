/*
 * Routes a tapped machine type. In release-order mode, or when the type has task types or crops,
 * it opens SelectionCropsActivity with the model, mode and action. Otherwise it builds a
 * ChooseDeviceTypeModel from the type and its field list and finishes right here.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

import com.telvora.intelligentfarmers.ActivityStack;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.JobTypeModel;

@SuppressWarnings("rawtypes")
class MachineTypeClickListener implements View.OnClickListener {
	final MachineTypeAdapter adapter;
	final JobTypeModel model;

	MachineTypeClickListener(MachineTypeAdapter adapter, JobTypeModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.releaseOrder) {
			Intent intent = new Intent(adapter.activity,
					SelectionCropsActivity.class);
			intent.putExtra("model", model);
			intent.putExtra("isReleaseOrder", adapter.activity.releaseOrder);
			intent.putExtra("action", adapter.activity.action);
			adapter.activity.startActivity(intent);
		} else {
			// Only a type with no task types and no crops skips the crop screen.
			if (!model.taskTypeList.isEmpty() || !model.cropList.isEmpty()) {
				Intent intent = new Intent(adapter.activity,
						SelectionCropsActivity.class);
				intent.putExtra("model", model);
				intent.putExtra("isReleaseOrder", adapter.activity.releaseOrder);
				intent.putExtra("action", adapter.activity.action);
				adapter.activity.startActivity(intent);
			} else {
				ChooseDeviceTypeModel chooseModel = new ChooseDeviceTypeModel();
				chooseModel.deviceTypeModel = model.deviceTypeModel;
				chooseModel.fieldList = model.fieldList;

				// A non-null action means the screen was opened to pick a value for another
				// screen, as OpenMachineSelectionClickListener does. The result goes out as a
				// broadcast on that action.
				if (adapter.activity.action != null) {
					Intent intent = new Intent(adapter.activity.action);
					intent.putExtra("model", chooseModel);
					adapter.activity.sendBroadcast(intent);
					ActivityStack.finishActivities(SelectionMachineActivity.class);
				} else {
					// Without an action, the add-machine flow starts with this type.
					Intent intent = new Intent(adapter.activity, AddMyMachineSetpOneActivity.class);
					intent.putExtra("model", chooseModel);
					adapter.activity.startActivity(intent);
				}
			}
		}
	}
}
