/*
 * Click listener that forwards a click to LoginWXActivity.verifyAndBind; the clicked view is not
 * used.
 */
package com.telvora.activity;

import android.view.View;

class LoginWXBindListener implements View.OnClickListener {
    final LoginWXActivity activity;

    LoginWXBindListener(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.verifyAndBind();
    }
}
