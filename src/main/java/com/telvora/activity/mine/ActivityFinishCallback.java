package com.telvora.activity.mine;

import app.http.UserSession;

/**
 * Closes the activity only after the session license check has finished.
 */
class ActivityFinishCallback implements UserSession.VersionUpdateCallback {
    final LicenseDeleteCallback submitCallback;

    ActivityFinishCallback(LicenseDeleteCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onComplete() {
        this.submitCallback.activity.finish();
    }
}
