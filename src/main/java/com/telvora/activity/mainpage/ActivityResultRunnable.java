package com.telvora.activity.mainpage;

/**
 * The request code is matched as a decimal string: 10, 110 and -10 are forwarded, but 101 is not.
 * The result code is always -1, Android's RESULT_OK.
 */
class ActivityResultRunnable implements Runnable {

    final ActivityResultTask owner;

    ActivityResultRunnable(ActivityResultTask task) {
        owner = task;
    }

    @Override
    public void run() {
        if (owner.activity.menuAdapter != null && ("" + owner.requestCode).endsWith("10")) {
            owner.activity.menuAdapter.onActivityResult(owner.requestCode, -1, owner.data);
        }
    }
}
