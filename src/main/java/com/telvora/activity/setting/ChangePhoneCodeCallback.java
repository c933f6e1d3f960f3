/*
 * Starts the get-code button countdown once the code request on the first phone-change step
 * succeeds.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;
import app.http.ApiResponse;

class ChangePhoneCodeCallback implements ApiRequest.ResultCallback {
    final ChangePhoneStepOneActivity activity;

    ChangePhoneCodeCallback(ChangePhoneStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            // Message code 10 is the one ChangePhoneCountdownHandler acts on, and sending it once
            // starts that handler's self-repeating one-second loop.
            activity.countdownHandler.sendEmptyMessage(10);
        }
    }
}
