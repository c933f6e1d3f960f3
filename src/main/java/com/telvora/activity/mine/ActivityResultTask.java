/*
 * Passes an activity result to a freshly started background thread, where ActivityResultRunnable
 * decides whether the license screen's image chooser receives it.
 */
package com.telvora.activity.mine;

import android.content.Intent;

class ActivityResultTask implements Runnable {
    final DriverLicenseActivity activity;
    final int requestCode;
    final Intent data;

    ActivityResultTask(DriverLicenseActivity activity, int requestCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {
        (new Thread(new ActivityResultRunnable(this))).start();
    }
}
