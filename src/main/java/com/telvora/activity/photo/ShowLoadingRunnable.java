/*
 * Shows a loading dialog while an image is processed and stores it in picker.loadingDialog, so
 * DismissLoadingRunnable can find and close it.
 */
package com.telvora.activity.photo;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.telvora.intelligentfarmers.R;

class ShowLoadingRunnable implements Runnable {
    final PhotoPicker picker;

    final Activity activity;

    ShowLoadingRunnable(PhotoPicker picker, Activity activity) {
        this.picker = picker;
        this.activity = activity;
    }

    @Override
    public void run() {
        picker.loadingDialog = new Dialog(activity, R.style.Dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.views_loading_dialog, null);
        picker.loadingDialog.setContentView(view);
        // Neither outside touches nor the back key close the dialog, so it stays up until
        // DismissLoadingRunnable cancels it.
        picker.loadingDialog.setCanceledOnTouchOutside(false);
        picker.loadingDialog.setCancelable(false);
        picker.loadingDialog.show();
    }
}
