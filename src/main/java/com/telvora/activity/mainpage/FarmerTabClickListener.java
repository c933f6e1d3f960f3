/*
 * Farmer tab click handler. Outside farmer mode it runs MainActivity.checkLogin, and the
 * PageSwitchCallback passed to it switches pages.
 */
package com.telvora.activity.mainpage;

import android.view.View;

class FarmerTabClickListener implements View.OnClickListener{
    final MainActivity activity;

    FarmerTabClickListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        // A tap while already in farmer mode does nothing.
        if(!MainActivity.isFarmerMode()){
            activity.checkLogin(new PageSwitchCallback(this));
        }
    }
}
