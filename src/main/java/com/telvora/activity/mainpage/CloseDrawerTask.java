/*
 * Runnable that closes MainActivity's left drawer at once, with animation off, each time it runs.
 */
package com.telvora.activity.mainpage;

import android.view.Gravity;

class CloseDrawerTask implements Runnable {

    final MainActivity activity;

    CloseDrawerTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.drawerLayout.closeDrawer(Gravity.LEFT, false);
    }
}
