/*
 * Click handler on the login screen that opens ForgetPwdStepOneActivity with an explicit intent;
 * LoginActivity is not finished, so it stays underneath.
 */
package com.telvora.activity;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.setting.ForgetPwdStepOneActivity;

class ForgetPwdClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ForgetPwdStepOneActivity.class));
    }
}
