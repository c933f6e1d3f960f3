/*
 * Handles the step-one SMS-send response. It posts message 10 to the activity's countdown handler
 * only when parsing reports success, which starts the button countdown.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;

class SendCodeCallback implements ApiRequest.ResultCallback {
    final RegisterSetpOneActivity activity;

    SendCodeCallback(RegisterSetpOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        if (ApiRequest.parseResult(result, "").isSuccess()) {
            activity.countdownHandler.sendEmptyMessage(10);
        }
    }
}
