/*
 * Opens the login screen and finishes the success screen, so pressing back from login does not
 * return to it.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.LoginActivity;

class SuccessBackClickListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;

    SuccessBackClickListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
