/*
 * Opens SelectionMachineActivity from the machine list screen when the add button is clicked,
 * passing no extras.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

class AddMachineClickListener implements android.view.View.OnClickListener {
    final MyMachineListActivity activity;

    AddMachineClickListener(MyMachineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectionMachineActivity.class);
        activity.startActivity(intent);
    }
}
