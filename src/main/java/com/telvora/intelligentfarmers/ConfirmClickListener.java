package com.telvora.intelligentfarmers;

import android.view.View;

import com.telvora.utils.CustomAlterDialog;

/**
 * The sure button: dismisses the dialog, then always reports an empty string to the callback.
 */
class ConfirmClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final CustomAlterDialog dialog;
    final BaseActivity.ResultCallback callback;

    ConfirmClickListener(BaseActivity
 activity, CustomAlterDialog dialog, BaseActivity.ResultCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.onResult("");
    }
}
