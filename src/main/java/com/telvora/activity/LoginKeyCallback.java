/*
 * Handles the key reply on the login screen: after a successful parse, the reply's publicKey field
 * goes to RsaUtil.setPublicKey, and a failed reply changes nothing.
 */
package com.telvora.activity;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.RsaUtil;

class LoginKeyCallback implements ApiRequest.ResultCallback {
    final LoginActivity activity;

    LoginKeyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");

        if (response.isSuccess()) {
            RsaUtil.setPublicKey(response.getJson().optString("publicKey"));
        }
    }
}
