package com.telvora.activity;

import android.view.View;

class LoginWXSubmitListener implements View.OnClickListener {
    final LoginWXActivity activity;

    LoginWXSubmitListener(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Click handler that delegates to requestCode on the activity.
        activity.requestCode();
    }
}
