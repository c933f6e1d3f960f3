/*
 * Opens the machine chooser from the release form. It sends status 4, the chosen device type's id
 * and its task type ids, and expects a result under request code 1. If no work type is chosen yet,
 * it shows a toast and stops.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.utils.CommonUtils;

class ReleaseOrderMachineClickListener implements View.OnClickListener {
    final ReleaseOrderSelfActivity activity;

    ReleaseOrderMachineClickListener(ReleaseOrderSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.deviceType == null) {
            CommonUtils.showToastDelayed("请选择作业类型");
            return;
        }
        Intent intent = new Intent(activity, OrderAcceptChooseMachineActivity.class);
        intent.putExtra("status", 4);
        intent.putExtra("typeId", activity.deviceType.deviceTypeModel.id);
        // An empty task type id string is sent as "-1" instead. A non-empty one is passed as is.
        String ids = activity.deviceType.getTaskTypeIds().length() != 0 ? activity.deviceType.getTaskTypeIds() : "-1";
        intent.putExtra("taskTypeId", ids);
        activity.startActivityForResult(intent, 1);
    }
}
