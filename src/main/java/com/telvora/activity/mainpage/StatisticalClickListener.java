/*
 * Statistics button handler that routes opening MyStatisticalActivity through
 * MainActivity.checkLogin using StatisticalCallback.
 */
package com.telvora.activity.mainpage;

import android.view.View;

class StatisticalClickListener implements View.OnClickListener {
    final MainActivity activity;
    StatisticalClickListener(MainActivity activity){
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.checkLogin(new StatisticalCallback(this));
    }
}
