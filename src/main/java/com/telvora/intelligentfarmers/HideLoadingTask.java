/*
 * Runnable that cancels the activity's loading dialog when the field is set, then clears the field
 * so a later call finds nothing to cancel.
 */
package com.telvora.intelligentfarmers;

class HideLoadingTask implements Runnable {
    final BaseActivity activity;

    HideLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.dialog != null) {
                activity.dialog.cancel();
                activity.dialog = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
