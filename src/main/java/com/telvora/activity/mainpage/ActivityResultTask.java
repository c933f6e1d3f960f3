/*
 * Holds a request code and result intent for MainActivity and, when run, hands them to
 * ActivityResultRunnable on a newly started thread, off the thread that ran this task.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;

class ActivityResultTask implements Runnable {
    final MainActivity activity;
    final int requestCode;
    final Intent data;

    ActivityResultTask(MainActivity activity, int requestCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {
        new Thread(new ActivityResultRunnable(this)).start();
    }
}
