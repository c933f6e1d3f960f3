/*
 * Rebuilds the personal settings views through setupViews once UserSession reports that its user
 * refresh has completed.
 */
package com.telvora.activity.setting;

import app.http.UserSession;

class SettingsRefreshCallback implements UserSession.UserRefreshCallback {

    final PersonalSettingsActivity activity;

    SettingsRefreshCallback(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.setupViews();
    }
}
