/*
 * Handles the server reply to a name change: on success it stores the edited name in UserSession
 * and closes the screen.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;

class ChangeNameSubmitCallback implements ApiRequest.ResultCallback {

    final ChangeNameActivity activity;

    ChangeNameSubmitCallback(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // On failure nothing is done, so the screen stays open with the typed name for another
        // try.
        if
        (response.isSuccess()){
            UserSession.setName(activity.nameEdit.getText().toString());
            activity.finish();
        }
    }
}
