/*
 * Forwards clicks on the step-one next button to submitStepOne, where validation and the
 * verification request happen.
 */
package com.telvora.activity.setting;

import android.view.View;

class StepOneNextClickListener implements View.OnClickListener {
    final RegisterSetpOneActivity activity;

    StepOneNextClickListener(RegisterSetpOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitStepOne();
    }
}
