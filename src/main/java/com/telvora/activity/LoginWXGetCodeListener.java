/*
 * Click listener that forwards a click to LoginWXActivity.requestCode, ignoring which view was
 * clicked.
 */
package com.telvora.activity;

import android.view.View;

class LoginWXGetCodeListener implements View.OnClickListener {
    final LoginWXActivity activity;

    LoginWXGetCodeListener(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestCode();
    }
}
