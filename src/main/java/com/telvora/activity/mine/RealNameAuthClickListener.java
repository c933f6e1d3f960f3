/*
 * Opens the real-name authentication screen from the driver license screen; the intent carries no
 * extras, so that screen gets nothing from here.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.setting.RealNameAuthActivity;

class RealNameAuthClickListener implements View.OnClickListener {
    final DriverLicenseActivity activity;

    RealNameAuthClickListener(DriverLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, RealNameAuthActivity.class));
    }
}
