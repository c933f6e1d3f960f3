/*
 * Closes the driver license screen once the user session refresh completes, a refresh that
 * LicenseDeleteCallback starts only after a successful reply.
 */
package com.telvora.activity.mine;

import app.http.UserSession;

class ActivityFinishCallback implements UserSession.UserRefreshCallback {
    final LicenseDeleteCallback deleteCallback;

    ActivityFinishCallback(LicenseDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onComplete() {
        this.deleteCallback.activity.finish();
    }
}
