/*
 * Forwards clicks to ChangePhoneStepTwoActivity.requestCode. Repeated clicks are blocked only when
 * the countdown disables the button, not by this listener.
 */
package com.telvora.activity.setting;

import android.view.View;

class ChangePhoneStepTwoSendCodeListener implements View.OnClickListener {
    final ChangePhoneStepTwoActivity activity;

    ChangePhoneStepTwoSendCodeListener(ChangePhoneStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCode();
    }
}
