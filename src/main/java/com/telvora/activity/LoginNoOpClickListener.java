/*
 * Click listener for LoginActivity whose onClick does nothing, so the view it is set on reacts to
 * clicks without any action.
 */
package com.telvora.activity;

import android.view.View;

class LoginNoOpClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginNoOpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
