/*
 * Passes every tap on its view straight to the activity's submitForm and keeps no state of its
 * own.
 */
package com.telvora.activity.machine;

import android.view.View;

class SubmitClickListener implements  View.OnClickListener{
    final AddMyMachineSetpTwoActivity activity;

    SubmitClickListener(AddMyMachineSetpTwoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm();
    }
}
