package com.telvora.intelligentfarmers;

import android.view.View;

import com.telvora.utils.CustomAlterDialog;

/**
 * Dismisses the dialog, then always reports an empty string to the callback.
 */
class CancelClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final CustomAlterDialog dialog;
    final BaseActivity.ResultCallback callback;

    CancelClickListener(BaseActivity activity, CustomAlterDialog dialog, BaseActivity.ResultCallback callback) {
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
