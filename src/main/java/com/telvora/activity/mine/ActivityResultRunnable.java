package com.telvora.activity.mine;

import android.app.Activity;

class ActivityResultRunnable implements Runnable {
    final ActivityResultTask task;

    ActivityResultRunnable(ActivityResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only request codes whose decimal form ends in "10", such as 10 or 110, are forwarded,
        // always with result code RESULT_OK.
        if (this.task.activity.imageChooser != null && ("" + this.task.requestCode).endsWith("10")) {
            this.task.activity.imageChooser.onActivityResult(this.task.requestCode, Activity.RESULT_OK, this.task.data);
        }

    }
}
