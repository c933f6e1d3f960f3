/*
 * After the server accepts a change to message reminders, stores "1" in the disturb setting when
 * UserSession.isMessageEnabled() is true and "0" otherwise, then redraws the toggle through
 * setupMessageToggle. A failed reply changes nothing.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;
import app.http.UserSession;

/** 消息提醒设置回调 */
class MessageToggleCallback implements ApiRequest.ResultCallback {
    final PersonalSettingsActivity activity;

    MessageToggleCallback(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiRequest.Result resultObj = ApiRequest.parseResult(result, "");

        if (resultObj.isSuccess()) {
            // 保存消息提醒状态
            UserSession.setDisturb(UserSession.isMessageEnabled() ?"1" :"0");
            activity.setupMessageToggle();
        }
    }
}
