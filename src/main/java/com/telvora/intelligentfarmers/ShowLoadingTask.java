/*
 * Runnable that builds a loading dialog from the loading layout, stores it in the activity's
 * dialog field and shows it. HideLoadingTask is its counterpart, cancelling the dialog and
 * clearing that field.
 */
package com.telvora.intelligentfarmers;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

class ShowLoadingTask implements Runnable {
    final BaseActivity activity;

    ShowLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.dialog = new Dialog(activity, R.style.Dialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.views_loading_dialog, null);
            activity.dialog.setContentView(view);
            // Neither a touch outside nor the back key closes it, so it stays until code cancels
            // it.
            activity.dialog.setCanceledOnTouchOutside(false);
            activity.dialog.setCancelable(false);
            activity.dialog.setOnCancelListener(new DialogCancelListener(ShowLoadingTask.this));
            activity.dialog.show();
        } catch (Throwable t) {
            // Errors while building or showing the dialog are only printed.
            t.printStackTrace();
        }
    }
}
