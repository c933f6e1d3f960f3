/*
 * Handles the reply to the real-name SMS code request. On success it posts message 10 to the
 * activity's countdownHandler to start the button countdown; a failed reply does nothing.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;

/** 发送验证码回调 */
class RealNameCodeCallback implements ApiRequest.ResultCallback {
    final RealNameAuthActivity activity;

    RealNameCodeCallback(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiRequest.Result resultObj =
            ApiRequest.parseResult(result, "");

        if (resultObj.isSuccess()) {
            // 验证码发送成功，开始倒计时
            activity.countdownHandler.sendEmptyMessage(10);
        }
    }
}
