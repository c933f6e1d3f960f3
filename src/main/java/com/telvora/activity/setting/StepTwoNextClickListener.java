/*
 * Forwards clicks on the step-two submit button to submitRegister, which hides the keyboard,
 * validates and sends the registration.
 */
package com.telvora.activity.setting;

import android.view.View;

class StepTwoNextClickListener implements View.OnClickListener {
    final RegisterSetpTwoActivity activity;

    StepTwoNextClickListener(RegisterSetpTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitRegister();
    }
}
