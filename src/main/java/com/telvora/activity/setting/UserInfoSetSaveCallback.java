/*
 * Closes the user info form once the save request succeeds. On failure the form stays open with
 * the entered values.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;
import app.http.ApiResponse;

class UserInfoSetSaveCallback implements ApiRequest.ResultCallback {
    final UserInfoSetActivity activity;

    UserInfoSetSaveCallback(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            activity.finish();
        }
    }
}
