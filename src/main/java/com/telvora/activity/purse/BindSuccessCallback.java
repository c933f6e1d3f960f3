/*
 * On a successful add-binding reply, broadcasts the list's reload action and closes the add
 * screen; a failed reply leaves the screen open.
 */
package com.telvora.activity.purse;

import android.content.Intent;

import app.http.ApiRequest;

/**
 * 绑定成功回调
 */
class BindSuccessCallback implements ApiRequest.ResultCallback {
    final UserAccountBindAddActivity activity;

    BindSuccessCallback(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiRequest.Result resultObj = ApiRequest.parseResult(result, "");

        if (resultObj.isSuccess()) {
            // 发广播通知列表刷新
            activity.sendBroadcast(new Intent("UserAccountBindListActivity.DATA_RELOAD"));
            // Finishing returns the user to the list, which DataReloadReceiver marks for reload
            // when the broadcast arrives.
            activity.finish();
        }
    }
}
