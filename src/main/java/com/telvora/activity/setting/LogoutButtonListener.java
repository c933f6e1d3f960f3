/*
 * Forwards clicks on the bound view to PersonalSettingsActivity.confirmLogout. The listener itself
 * neither logs out nor keeps state.
 */
package com.telvora.activity.setting;

import android.view.View;

class LogoutButtonListener implements View.OnClickListener {

    final PersonalSettingsActivity activity;

    LogoutButtonListener(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmLogout();
    }
}
