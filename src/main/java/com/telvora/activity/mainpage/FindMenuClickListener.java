package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.find.FindListActivity;

/**
 * Opens the find list, then calls closeDrawerLater like the other menu entries.
 */
class FindMenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    FindMenuClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {


        Intent intent = new Intent(activity, FindListActivity.class);
        activity.startActivity(intent);
        activity.closeDrawerLater();
    }

}
