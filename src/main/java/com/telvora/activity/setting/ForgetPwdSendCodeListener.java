/*
 * Forwards clicks to ForgetPwdStepOneActivity.requestCode. This listener does not disable the
 * button; only the countdown handler does.
 */
package com.telvora.activity.setting;

import android.view.View;

class ForgetPwdSendCodeListener implements View.OnClickListener {

    final ForgetPwdStepOneActivity activity;

    ForgetPwdSendCodeListener(ForgetPwdStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCode();
    }
}
