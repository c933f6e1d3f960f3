/*
 * Flips the driver's take-orders flag on click: "0" becomes "1" and any other value becomes "0";
 * the model changes only after the server reports success.
 */
package com.telvora.activity.mine;

import android.view.View;

class ToggleTakeClickListener implements View.OnClickListener {
    final MyDriverDetailActivity activity;
    ToggleTakeClickListener(MyDriverDetailActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        String status = activity.model.istake.equals("0") ? "1" : "0";
        activity.updateTakeStatus(status);
    }
}
