/*
 * On a successful first-step reply, opens ChangePhoneStepTwoActivity and hands it the phone number
 * and code typed on this screen.
 */
package com.telvora.activity.setting;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;

class ChangePhoneStepOneCallback implements ApiRequest.ResultCallback {
    final ChangePhoneStepOneActivity activity;

    ChangePhoneStepOneCallback(ChangePhoneStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            // The "phone" and "code" extras carry the field values as they are when the reply
            // arrives. On failure the user stays on step one.
            Intent intent = new Intent(activity, ChangePhoneStepTwoActivity.class);
            intent.putExtra("phone", activity.phoneEdit.getText().toString());
            intent.putExtra("code", activity.codeEdit.getText().toString());
            activity.startActivity(intent);
        }
    }
}
