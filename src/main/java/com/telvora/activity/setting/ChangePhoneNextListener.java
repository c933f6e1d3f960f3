/*
 * Forwards clicks on the bound view to ChangePhoneStepOneActivity.submitPhoneAndCode and keeps no
 * state beyond the activity reference.
 */
package com.telvora.activity.setting;

import android.view.View;

class ChangePhoneNextListener implements View.OnClickListener {

    final ChangePhoneStepOneActivity activity;

    ChangePhoneNextListener(ChangePhoneStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPhoneAndCode();
    }
}
