/*
 * Cancel listener for the dialog that ShowLoadingTask builds; onCancel does nothing, so a cancel
 * from HideLoadingTask only closes the dialog.
 */
package com.telvora.intelligentfarmers;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ShowLoadingTask task;

    DialogCancelListener(ShowLoadingTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
