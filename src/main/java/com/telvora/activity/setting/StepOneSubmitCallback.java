/*
 * When code verification succeeds, opens step two with the phone and code read from the step-one
 * fields at reply time. A failed reply leaves the user on step one with no message from this
 * callback.
 */
package com.telvora.activity.setting;

import android.content.Intent;

import app.http.ApiRequest;

class StepOneSubmitCallback implements ApiRequest.ResultCallback {
    final RegisterSetpOneActivity activity;

    StepOneSubmitCallback(RegisterSetpOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        if (ApiRequest.parseResult(result, "").isSuccess()) {
            Intent intent = new Intent(activity, RegisterSetpTwoActivity.class);
            intent.putExtra("phone", activity.phoneEditText.getText().toString());
            intent.putExtra("code", activity.codeEditText.getText().toString());
            activity.startActivity(intent);
        }
    }
}
