/*
 * Opens the driver license screen for the item picked in the license type dialog that
 * StatisticalMenuClickListener shows. The selected value goes into the type extra, and the screen
 * is launched from the statistics activity.
 */
package com.telvora.activity.mine;

import android.content.Intent;

import app.dialog.ListSelectDialog;

class LicenseTypeSelectedCallback implements ListSelectDialog.OnItemSelectedListener {
    final StatisticalMenuClickListener listener;

    LicenseTypeSelectedCallback(StatisticalMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(int type) {
        Intent intent = new Intent(this.listener.activity, DriverLicenseActivity.class);
        intent.putExtra("type", type);
        this.listener.activity.startActivity(intent);
    }
}
