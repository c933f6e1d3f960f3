package com.telvora.activity.setting;

import android.view.View;

class PersonalSettingsRowListener implements View.OnClickListener {

    final PersonalSettingsActivity activity;

    PersonalSettingsRowListener(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click to confirmLogout; no checks happen here.
     */
    @Override
    public void onClick(View v) {
        activity.confirmLogout();
    }
}
