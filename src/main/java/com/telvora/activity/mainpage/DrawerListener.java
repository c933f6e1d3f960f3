package com.telvora.activity.mainpage;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * All four callbacks are empty, so drawer events trigger nothing here.
 */
class DrawerListener extends DrawerLayout.f {
    final MainActivity activity;

    DrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int newState) {

    }

    @Override
    public void a(View drawerView) {

    }

    @Override
    public void a(View drawerView, float slideOffset) {

    }

    @Override
    public void b(View drawerView) {

    }
}
