/*
 * When the new-password request succeeds, opens ForgetPwdSuccessActivity with the carried
 * "titleName" and passes both step activity classes to ActivityStack.finishActivities.
 */
package com.telvora.activity.setting;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;
import com.telvora.intelligentfarmers.ActivityStack;

class ForgetPwdStepTwoCallback implements ApiRequest.ResultCallback {

    final ForgetPwdStepTwoActivity activity;

    ForgetPwdStepTwoCallback(ForgetPwdStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            // The success screen is started first, while this activity and its intent are still in
            // place. On failure nothing happens and the user stays on step two.
            Intent intent = new Intent(activity, ForgetPwdSuccessActivity.class);
            intent.putExtra("titleName", activity.getIntent().getStringExtra("titleName"));
            activity.startActivity(intent);

            ActivityStack.finishActivities(
                    ForgetPwdStepOneActivity.class,
                    ForgetPwdStepTwoActivity.class
            );

        }
    }
}
