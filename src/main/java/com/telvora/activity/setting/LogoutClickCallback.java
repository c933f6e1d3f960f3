/*
 * When this BaseActivity.ResultCallback fires, sends the logout request, and LogoutCallback
 * handles the reply. The result object passed in is ignored.
 */
package com.telvora.activity.setting;

import com.telvora.intelligentfarmers.BaseActivity;

import app.http.ApiRequest;

/** 退出登录点击回调 */
class LogoutClickCallback implements BaseActivity.ResultCallback {
    final PersonalSettingsActivity activity;

    LogoutClickCallback(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object resultMap) {
        ApiRequest request = ApiRequest.create(activity, new LogoutCallback(this));
        request.logout();
        request.executeAsync();
    }
}
