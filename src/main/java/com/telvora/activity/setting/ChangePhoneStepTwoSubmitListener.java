/*
 * Forwards clicks on the bound view to ChangePhoneStepTwoActivity.submitPhoneAndCode and keeps no
 * state beyond the activity reference.
 */
package com.telvora.activity.setting;

import android.view.View;

class ChangePhoneStepTwoSubmitListener implements View.OnClickListener {
    final ChangePhoneStepTwoActivity activity;

    ChangePhoneStepTwoSubmitListener(ChangePhoneStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPhoneAndCode();
    }
}
