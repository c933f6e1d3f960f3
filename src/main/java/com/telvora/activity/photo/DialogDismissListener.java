package com.telvora.activity.photo;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that cancels the dialog it was built with, so a button inside that dialog can
 * close it.
 */
final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
