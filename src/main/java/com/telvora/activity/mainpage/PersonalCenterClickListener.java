package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.mine.MyStatisticalActivity;

/**
 * Opens the statistics screen, then calls closeDrawerLater like the other menu entries.
 */
class PersonalCenterClickListener implements View.OnClickListener {

    final MainActivity activity;

    PersonalCenterClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, MyStatisticalActivity.class);
        activity.startActivity(intent);
        activity.closeDrawerLater();
    }
}
