package com.telvora.activity.setting;

import android.view.View;

class ChangePhoneStepTwoGetCodeListener implements View.OnClickListener {
    final ChangePhoneStepTwoActivity activity;

    ChangePhoneStepTwoGetCodeListener(ChangePhoneStepTwoActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click to submitPhoneAndCode on step two; no checks here.
     */
    @Override
    public void onClick(View v) {
        activity.submitPhoneAndCode();
    }
}
