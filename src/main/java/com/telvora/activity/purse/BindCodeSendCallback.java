/*
 * Handles the reply to the add-binding SMS code request: only a successful parsed result posts
 * message 10, which starts the countdown in BindCodeCountdownHandler.
 */
package com.telvora.activity.purse;

import app.http.ApiRequest;

/**
 * 发送验证码回调
 */
class BindCodeSendCallback implements ApiRequest.ResultCallback {
    final UserAccountBindAddActivity activity;

    BindCodeSendCallback(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiRequest.Result resultObj = ApiRequest.parseResult(result, "");

        if (resultObj.isSuccess()) {
            activity.handler.sendEmptyMessage(10);
        }
    }
}
