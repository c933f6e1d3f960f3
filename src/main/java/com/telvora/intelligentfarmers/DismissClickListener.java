package com.telvora.intelligentfarmers;

import android.view.View;

import com.telvora.utils.CustomAlterDialog;

class DismissClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final CustomAlterDialog dialog;
    final BaseActivity.ResultCallback callback;
    final String message;

    DismissClickListener(BaseActivity activity, CustomAlterDialog dialog, String message, BaseActivity.ResultCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The callback runs only when no message was given. With a message, the click just
        // dismisses the dialog.
        if (message == null) {
            callback.onResult("");
        }
    }
}
