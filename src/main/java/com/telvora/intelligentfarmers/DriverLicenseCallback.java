/*
 * Result callback that ignores its value and opens DriverLicenseActivity with an int extra named
 * type, chosen from the device type id.
 */
package com.telvora.intelligentfarmers;

import android.content.Intent;

import com.telvora.activity.mine.DriverLicenseActivity;
import com.telvora.model.DeviceTypeModel;

class DriverLicenseCallback implements BaseActivity.ResultCallback {
    final BaseActivity activity;
    final DeviceTypeModel model;

    DriverLicenseCallback(BaseActivity activity, DeviceTypeModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onResult(Object content) {
        Intent intent = new Intent(activity, DriverLicenseActivity.class);
        // Id 10 gives type 0 and any other id gives 1, so an id of 12 sends 1.
        intent.putExtra("type", model.id.equals("10") ? 0 : 1);
        activity.startActivity(intent);
    }
}
