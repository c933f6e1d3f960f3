/*
 * Sends the user from the success screen to the main screen, finishing the success screen so it is
 * dropped from the back stack.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.mainpage.MainActivity;

class NavigateToMainListener implements View.OnClickListener {
    final AddMyMachineSuccessActivity activity;

    NavigateToMainListener(AddMyMachineSuccessActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);

        activity.finish();
    }
}
