/*
 * On a successful reply, refreshes the user session and closes the license screen once that
 * completes; a failed reply does nothing, and the screen stays open.
 */
package com.telvora.activity.mine;

import app.http.ApiRequest;
import app.http.UserSession;

class LicenseDeleteCallback implements ApiRequest.ResultCallback {
    final DriverLicenseActivity activity;

    LicenseDeleteCallback(DriverLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        if (ApiRequest.parseResult(result, "").isSuccess()) {
            UserSession.refresh(this.activity, new ActivityFinishCallback(this));
        }

    }
}
