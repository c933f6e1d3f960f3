/*
 * Forwards clicks on the bound view to ForgetPwdStepTwoActivity.submitNewPassword and keeps no
 * state beyond the activity reference.
 */
package com.telvora.activity.setting;

import android.view.View;

class ForgetPwdStepTwoNextListener implements View.OnClickListener {
    final ForgetPwdStepTwoActivity activity;

    ForgetPwdStepTwoNextListener(ForgetPwdStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitNewPassword();
    }
}
