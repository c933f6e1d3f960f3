/*
 * Starts the resend countdown once the server accepts the code request by posting message 10, the
 * code that CountdownHandler counts down on. A failure leaves the button as it was.
 */
package com.telvora.activity.mine;

import app.http.ApiRequest;
import app.http.ApiResponse;

class SendCodeCallback implements ApiRequest.ResultCallback {
    final MyDriverAddActivity activity;

    SendCodeCallback(MyDriverAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess())
            this.activity.handler.sendEmptyMessage(10);
    }
}
