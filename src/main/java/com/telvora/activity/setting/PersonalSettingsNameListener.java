/*
 * Opens ChangeNameActivity from the personal settings screen. ChangeNameSubmitCallback later
 * writes the accepted name to UserSession before that screen closes.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;

class PersonalSettingsNameListener implements View.OnClickListener {

    final PersonalSettingsActivity activity;

    PersonalSettingsNameListener(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,ChangeNameActivity.class);
        activity.startActivity(intent);
    }
}
