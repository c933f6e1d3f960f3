package com.telvora.activity.mainpage;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * Passed to checkLogin by MenuButtonClickListener; reaches the drawer through that listener's
 * activity and ignores the result object.
 */
class OpenDrawerCallback implements BaseActivity.ResultCallback {

    final MenuButtonClickListener parent;

    OpenDrawerCallback(MenuButtonClickListener listener) {

        this.parent = listener;
    }

    @Override
    public void onResult(Object object) {

        parent.activity.drawerLayout.openDrawer(Gravity.LEFT);
        parent.activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);

    }

}
