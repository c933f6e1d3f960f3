/*
 * Forwards clicks on the step-one code button to sendCode, which does the validation and the
 * request.
 */
package com.telvora.activity.setting;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterSetpOneActivity activity;

    SendCodeClickListener(RegisterSetpOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendCode();
    }
}
