/*
 * Opens ChangePhoneStepOneActivity from the personal settings screen, starting the two-step phone
 * change that ChangePhoneStepTwoCallback ends by closing both steps.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;

class PersonalSettingsPhoneListener implements View.OnClickListener {

    final PersonalSettingsActivity activity;

    PersonalSettingsPhoneListener(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,ChangePhoneStepOneActivity.class);
        activity.startActivity(intent);
    }
}
