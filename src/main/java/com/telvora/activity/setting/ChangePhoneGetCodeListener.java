package com.telvora.activity.setting;

import android.view.View;

class ChangePhoneGetCodeListener implements View.OnClickListener {

    final ChangePhoneStepOneActivity activity;

    ChangePhoneGetCodeListener(ChangePhoneStepOneActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click to submitPhoneAndCode; no checks happen here.
     */
    @Override
    public void onClick(View v) {
        activity.submitPhoneAndCode();
    }
}
