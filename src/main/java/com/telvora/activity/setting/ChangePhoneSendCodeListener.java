/*
 * Forwards clicks to ChangePhoneStepOneActivity.requestCode. This listener does not disable the
 * button; only the countdown handler does.
 */
package com.telvora.activity.setting;

import android.view.View;

class ChangePhoneSendCodeListener implements View.OnClickListener {

    final ChangePhoneStepOneActivity activity;

    ChangePhoneSendCodeListener(ChangePhoneStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCode();
    }
}
