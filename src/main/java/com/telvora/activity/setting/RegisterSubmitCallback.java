/*
 * Handles the registration response. On success, it shows a toast and sets the flag that
 * UserInfoSetActivity.isRegisteredFlag reads. It then saves the returned JSON into the user
 * session and finishes the login screen and both registration steps through ActivityStack. A
 * failed response does nothing here.
 */
package com.telvora.activity.setting;

import com.telvora.activity.LoginActivity;
import com.telvora.intelligentfarmers.ActivityStack;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;

class RegisterSubmitCallback implements ApiRequest.ResultCallback {
    final RegisterSetpTwoActivity activity;

    RegisterSubmitCallback(RegisterSetpTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse resp = ApiRequest.parseResult(result, "");
        if (resp.isSuccess()) {
            CommonUtils.showToastDelayed("注册成功！");
            UserInfoSetActivity.setRegisteredFlag(true);
            UserSession.save(resp.getJson());
            ActivityStack.finishActivities(
                    LoginActivity.class,
                    RegisterSetpOneActivity.class,
                    RegisterSetpTwoActivity.class
            );
        }
    }
}
