/*
 * When the license request replies with success, refreshes the user session, then redraws the
 * screen through LicenseRefreshCallback; on failure it only hides the loading indicator.
 */
package com.telvora.activity.mine;

import app.http.ApiRequest;
import app.http.UserSession;

class LicenseCheckCallback implements ApiRequest.ResultCallback {
    final DriverLicenseActivity activity;

    LicenseCheckCallback(DriverLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        if (ApiRequest.parseResult(result, "").isSuccess()) {
            UserSession.refresh(this.activity, new LicenseRefreshCallback(this));
        } else {
            this.activity.hideLoading();
        }

    }
}
