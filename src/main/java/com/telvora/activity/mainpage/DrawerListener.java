/*
 * Receives drawer events for the main activity, but all four overrides have empty bodies, so
 * opening, closing, sliding and state changes trigger nothing here.
 */
package com.telvora.activity.mainpage;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerListener extends DrawerLayout.SimpleDrawerListener {
    final MainActivity activity;

    DrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }
}
