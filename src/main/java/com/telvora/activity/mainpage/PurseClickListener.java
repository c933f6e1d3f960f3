package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.purse.PurseMainActivity;

/**
 * Opens the purse screen, then calls closeDrawerLater like the other menu entries.
 */
class PurseClickListener implements View.OnClickListener {

    final MainActivity activity;

    PurseClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, PurseMainActivity.class);
        activity.startActivity(intent);
        activity.closeDrawerLater();
    }
}
