package com.telvora.activity.setting;

import app.http.UserSession;

class PersonalSettingsActionCallback implements UserSession.UserRefreshCallback {

    final PersonalSettingsActivity activity;

    PersonalSettingsActionCallback(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Re-runs setupViews after an update so the screen is rebuilt.
     */
    @Override
    public void onComplete() {
        activity.setupViews();
    }
}
