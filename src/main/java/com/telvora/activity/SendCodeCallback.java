/*
 * Handles the reply to a code request: on success it sends message 10, the what value
 * CountdownHandler counts down on, to timerHandler at once; a failed reply leaves the button as it
 * was.
 */
package com.telvora.activity;

import app.http.ApiRequest;
import app.http.ApiResponse;

class SendCodeCallback implements ApiRequest.ResultCallback {
    final LoginWXActivity activity;

    SendCodeCallback(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            activity.timerHandler.sendEmptyMessage(10);
        }
    }
}
