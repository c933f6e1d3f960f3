package com.telvora.activity.mainpage;

import android.view.View;

/**
 * Every menu button click goes through checkLogin before the drawer is touched.
 */
class MenuButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    MenuButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        this.activity.checkLogin(new OpenDrawerCallback(MenuButtonClickListener.this));

    }
}
