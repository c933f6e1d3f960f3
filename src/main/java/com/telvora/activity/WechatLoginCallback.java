/*
 * Completes a WeChat login. After a successful parse, the reply JSON is saved through
 * UserSession.save, MainActivity is started, LoginActivity.class is passed to
 * ActivityStack.finishActivities and this activity finishes. A failed reply does nothing and
 * leaves this screen open.
 */
package com.telvora.activity;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;

import com.telvora.activity.mainpage.MainActivity;
import com.telvora.intelligentfarmers.ActivityStack;

import org.json.JSONObject;

class WechatLoginCallback implements ApiRequest.ResultCallback {
    final LoginWXActivity activity;

    WechatLoginCallback(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            JSONObject json = response.getJson();

            UserSession.save(json);

            // MainActivity is started before the login screens are finished.
            activity.startActivity(new Intent(activity, MainActivity.class));
            ActivityStack.finishActivities(LoginActivity.class);
            activity.finish();
        }
    }
}
