/*
 * Sends the user from the forgot-password success screen to LoginActivity and finishes the success
 * screen, so Back from login does not return to it.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.LoginActivity;

class ForgetPwdSuccessLoginListener implements View.OnClickListener {

    final ForgetPwdSuccessActivity activity;

    ForgetPwdSuccessLoginListener(ForgetPwdSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
