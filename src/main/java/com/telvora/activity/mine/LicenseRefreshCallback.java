/*
 * Runs after the session refresh started by LicenseCheckCallback, then calls refreshView on the
 * license screen and hides its loading indicator.
 */
package com.telvora.activity.mine;

import app.http.UserSession;

class LicenseRefreshCallback implements UserSession.UserRefreshCallback {
    final LicenseCheckCallback checkCallback;

    LicenseRefreshCallback(LicenseCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void onComplete() {
        this.checkCallback.activity.refreshView();
        this.checkCallback.activity.hideLoading();
    }
}
