package com.telvora.intelligentfarmers;

import android.view.View;

import com.telvora.utils.CustomAlterDialog;

class DismissClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final CustomAlterDialog dialog;
    final BaseActivity.ResultCallback callback;
    final String sureText;

    DismissClickListener(BaseActivity activity, CustomAlterDialog dialog, String sureText, BaseActivity.ResultCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.sureText = sureText;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The callback runs only when there is no sure button. With one, the click just
        // dismisses the dialog.
        if (sureText == null) {

            callback.onResult("");
        }
    }
}
