/*
 * Starts the step-two get-code countdown once a code request from ChangePhoneStepTwoActivity
 * succeeds. Failures leave the button as it is.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;
import app.http.ApiResponse;

class ChangePhoneStepTwoCodeCallback implements ApiRequest.ResultCallback {
    final ChangePhoneStepTwoActivity activity;

    ChangePhoneStepTwoCodeCallback(ChangePhoneStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            // Code 10 is the message that ChangePhoneStepTwoCountdownHandler counts on.
            activity.countdownHandler.sendEmptyMessage(10);
        }
    }
}
