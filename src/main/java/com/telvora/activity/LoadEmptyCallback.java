/*
 * Result callback for LoadActivity requests whose reply is ignored: callBack discards the result
 * string.
 */
package com.telvora.activity;

import app.http.ApiRequest;

class LoadEmptyCallback implements ApiRequest.ResultCallback {
    final LoadActivity activity;

    LoadEmptyCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
    }
}
