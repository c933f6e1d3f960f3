/*
 * Handles a tap on a machine in the chooser. The activity first checks the machine's device type.
 * Tab type 4 then returns the machine directly. Every other tab shows a confirm dialog, and
 * MachineAcceptConfirmCallback finishes the choice when it is confirmed.
 */
package com.telvora.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telvora.model.MyMachineModel;

class MachineItemClickListener implements View.OnClickListener {
    final MachineListAdapter adapter;
    final MyMachineModel machine;

    MachineItemClickListener(MachineListAdapter adapter, MyMachineModel machine) {
        this.adapter = adapter;
        this.machine = machine;
    }

    @Override
    public void onClick(View view) {
        // When checkCanTakeOrder returns true, the click stops here and nothing is returned or
        // shown.
        if (adapter.host.activity.checkCanTakeOrder(machine.chooseDeviceTypeModel.deviceTypeModel)) {
            return;
        }
        // Tab type 4 skips the dialog and hands the machine straight back as RESULT_OK before
        // closing the chooser.
        if (adapter.host.tabType == 4) {
            Intent intent = new Intent();
            intent.putExtra("model", machine);
            adapter.host.activity.setResult(Activity.RESULT_OK, intent);
            adapter.host.activity.finish();
            return;
        }
        adapter.host.activity.showCallbackDialog(new MachineAcceptConfirmCallback(this), "确定接单？", null, "再想想", "马上接单");
    }
}
