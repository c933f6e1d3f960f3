package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.mine.MyStatisticalActivity;

/**
 * Opens the statistics screen and then runs the main activity's closeDrawerLater, the same pair of
 * steps the coupon and settings listeners use.
 */
class MyMachineryClickListener implements View.OnClickListener {

    final MainActivity activity;

    MyMachineryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyStatisticalActivity.class));
        this.activity.closeDrawerLater();
    }
}
