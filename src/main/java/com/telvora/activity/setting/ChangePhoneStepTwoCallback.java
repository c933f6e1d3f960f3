/*
 * After the second phone-change step succeeds, records the new number in UserSession and passes
 * both step activity classes to ActivityStack.finishActivities to close the flow.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;
import com.telvora.intelligentfarmers.ActivityStack;

class ChangePhoneStepTwoCallback implements ApiRequest.ResultCallback {
    final ChangePhoneStepTwoActivity activity;

    ChangePhoneStepTwoCallback(ChangePhoneStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            // On failure nothing is stored and the step-two screen stays open.
            UserSession.setPhone(activity.phoneEdit.getText().toString());
            ActivityStack.finishActivities(
                ChangePhoneStepOneActivity.class,
                ChangePhoneStepTwoActivity.class);
        }
    }
}
