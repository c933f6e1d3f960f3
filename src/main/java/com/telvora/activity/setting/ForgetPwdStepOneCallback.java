/*
 * After the first forgot-password step succeeds, opens ForgetPwdStepTwoActivity with the typed
 * phone and code and the incoming "titleName" extra.
 */
package com.telvora.activity.setting;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;

class ForgetPwdStepOneCallback implements ApiRequest.ResultCallback {
    final ForgetPwdStepOneActivity activity;

    ForgetPwdStepOneCallback(ForgetPwdStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            Intent intent = new Intent(activity, ForgetPwdStepTwoActivity.class);
            intent.putExtra("phone", activity.phoneEdit.getText().toString());
            intent.putExtra("code", activity.codeEdit.getText().toString());
            // titleName is copied from this screen's own intent, so the title carries through step
            // two and, via ForgetPwdStepTwoCallback, to the success screen.
            intent.putExtra("titleName", activity.getIntent().getStringExtra("titleName"));
            activity.startActivity(intent);
        }
    }
}
