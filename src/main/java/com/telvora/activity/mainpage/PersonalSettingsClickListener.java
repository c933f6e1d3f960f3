package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.setting.PersonalSettingsActivity;

/**
 * Opens personal settings, then calls closeDrawerLater on the main activity, in the same order as the
 * statistics and coupon listeners.
 */
class PersonalSettingsClickListener implements View.OnClickListener {

    final MainActivity activity;

    PersonalSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PersonalSettingsActivity.class));
        this.activity.closeDrawerLater();
    }
}
