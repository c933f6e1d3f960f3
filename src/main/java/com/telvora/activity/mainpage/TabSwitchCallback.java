package com.telvora.activity.mainpage;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * Passed to checkLogin by TabClickListener; reaches the drawer through that listener's activity
 * and ignores the result object.
 */
class TabSwitchCallback implements BaseActivity.ResultCallback {

    final TabClickListener parent;

    TabSwitchCallback(TabClickListener listener) {

        this.parent = listener;
    }

    @Override
    public void onResult(Object object) {

        parent.activity.drawerLayout.e(3);
        parent.activity.drawerLayout.a(0, 3);

    }

}
