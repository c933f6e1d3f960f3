/*
 * Takes the two selection broadcasts for ReleaseOrderActivity and writes the results straight into
 * its fields and views. A chosen address replaces the stored address and the key it shows. A
 * chosen device type replaces the icon, name and unit price, then recalculates the total and
 * reloads discount info.
 */
package com.telvora.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.model.ChooseDeviceTypeModel;

class ReleaseOrderReceiver extends BroadcastReceiver {
    final ReleaseOrderActivity activity;
    ReleaseOrderReceiver(ReleaseOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is called without a null check; only the two registered actions are acted
        // on.
        if(intent.getAction().equals("ACTION_CHOOSE_ADDRESS_BACK_2")) {
            this.activity.address = (AddressSearchOldRecordModel) intent.getSerializableExtra("model");
            this.activity.addressText.setText(this.activity.address.key);
        } else if(intent.getAction().equals("JOB_TYPE_CHOOSE_ACTION_ReleaseOrderActivity")) {
            this.activity.deviceType = (ChooseDeviceTypeModel) intent.getSerializableExtra("model");
            BaseActivity.loadImage(this.activity.deviceType.deviceTypeModel.columnImage, this.activity.jobTypeIcon, R.mipmap.icon_type_def);
            this.activity.jobTypeName.setText(this.activity.deviceType.getName());
            this.activity.unitPriceText.setText(this.activity.deviceType.typePrice);
            // recalcPrice must come after deviceType is replaced, because it multiplies the new
            // typePrice by the entered area.
            this.activity.recalcPrice();
            this.activity.loadPriceInfo();
        }
    }

}
