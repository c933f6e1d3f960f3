/*
 * Opens the machine selection screen and finishes the success screen, so pressing back from the
 * selection screen does not return to it.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

class NavigateToMachineSelectListener implements View.OnClickListener {
    final AddMyMachineSuccessActivity activity;

    NavigateToMachineSelectListener(AddMyMachineSuccessActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectionMachineActivity.class);
        activity.startActivity(intent);

        activity.finish();
    }
}
