/*
 * Handles a tap on a job-type grid cell. The "more" cell opens SelectionMachineActivity with
 * "isReleaseOrder" set to true; any other cell opens ReleaseOrderActivity with its model as an
 * extra.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.machine.SelectionMachineActivity;
import com.telvora.activity.order.ReleaseOrderActivity;
import com.telvora.model.ChooseDeviceTypeModel;

class DeviceTypeClickListener implements View.OnClickListener {
    final  DeviceTypeAdapter adapter;
    final ChooseDeviceTypeModel  model;
    DeviceTypeClickListener(DeviceTypeAdapter adapter, ChooseDeviceTypeModel model){
        this.adapter = adapter;
        this.model = model;
    }
    public void onClick(View view) {
        Intent intent;
        if (model.deviceTypeModel.id.equals("more")) {//更多
            intent = new Intent(adapter.farmerPage.getContext(),
                    SelectionMachineActivity.class);
            intent.putExtra("isReleaseOrder",true);
        } else {
            intent = new Intent(adapter.farmerPage.getContext(),
                    ReleaseOrderActivity.class);
            // putExtra needs a Serializable or Parcelable here, so ChooseDeviceTypeModel must
            // implement one of them for this call to compile.
            intent.putExtra("model", model);
        }
        adapter.farmerPage.getContext().startActivity(intent);
    }
}
