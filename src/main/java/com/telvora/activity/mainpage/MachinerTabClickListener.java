/*
 * Reacts to a tap on the machine-owner tab. Only in farmer mode does it run a login check, whose
 * result goes to CertifyClickCallback; in any other mode the tap does nothing.
 */
package com.telvora.activity.mainpage;

import android.view.View;

class MachinerTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MachinerTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {


        if (MainActivity.isFarmerMode()) {
            activity.checkLogin(new CertifyClickCallback(this));
        }
    }
}
