package com.telvora.activity.mainpage;

import android.view.View;

/**
 * Every tab click goes through checkLogin before the drawer is touched.
 */
class TabClickListener implements View.OnClickListener {

    final MainActivity activity;

    TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        this.activity.checkLogin(new TabSwitchCallback(TabClickListener.this));

    }
}
