/*
 * A click listener for the main activity whose onClick has an empty body, so a click on the
 * attached view runs no action.
 */
package com.telvora.activity.mainpage;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MainActivity activity;

    EmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
