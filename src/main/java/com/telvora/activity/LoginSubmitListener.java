/*
 * Click listener that forwards a click to LoginActivity.submitLogin; the clicked view is not used.
 */
package com.telvora.activity;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitLogin();
    }
}
