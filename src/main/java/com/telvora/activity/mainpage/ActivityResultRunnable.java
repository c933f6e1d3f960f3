package com.telvora.activity.mainpage;

import android.app.Activity;

/**
 * The request code is matched as a decimal string: 10, 110 and -10 are forwarded, but 101 is not.
 * The result code is always RESULT_OK.
 */
class ActivityResultRunnable implements Runnable {

    final ActivityResultTask owner;

    ActivityResultRunnable(ActivityResultTask task) {
        owner = task;
    }

    @Override
    public void run() {
        if (owner.activity.photoHelper != null && ("" + owner.requestCode).endsWith("10")) {
            owner.activity.photoHelper.onActivityResult(owner.requestCode, Activity.RESULT_OK, owner.data);
        }
    }
}
