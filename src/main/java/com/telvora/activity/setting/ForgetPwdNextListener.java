/*
 * Forwards clicks on the bound view to ForgetPwdStepOneActivity.submitPhoneAndCode and keeps no
 * state beyond the activity reference.
 */
package com.telvora.activity.setting;

import android.view.View;

class ForgetPwdNextListener implements View.OnClickListener {

    final ForgetPwdStepOneActivity activity;

    ForgetPwdNextListener(ForgetPwdStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPhoneAndCode();
    }
}
