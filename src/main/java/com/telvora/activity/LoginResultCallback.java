/*
 * Handles the login reply. On success it saves the reply JSON through UserSession.save, sets the
 * registered flag and then passes LoginActivity.class to ActivityStack.finishActivities, so the
 * session is stored before the login screen closes. A failed reply leaves everything as it was.
 */
package com.telvora.activity;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;

import com.telvora.activity.setting.UserInfoSetActivity;
import com.telvora.intelligentfarmers.ActivityStack;

class LoginResultCallback implements ApiRequest.ResultCallback {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");

        if (response.isSuccess()) {
            UserSession.save(response.getJson());

            UserInfoSetActivity.setRegisteredFlag(true);

            ActivityStack.finishActivities(LoginActivity.class);
        }
    }
}
