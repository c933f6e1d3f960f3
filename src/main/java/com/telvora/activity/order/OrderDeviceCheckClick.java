/*
 * Click listener that sends a machine assignment only when checkCanTakeOrder returns false for the
 * order's chosen device type.
 */
package com.telvora.activity.order;

import android.view.View;

class OrderDeviceCheckClick implements View.OnClickListener {
    final OrderDetialActivity activity;

    OrderDeviceCheckClick(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.checkCanTakeOrder(this.activity.order.chooseDeviceTypeModel.deviceTypeModel)) {
            this.activity.sendMachineAssignment();
        }
    }
}
