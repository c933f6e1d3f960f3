/*
 * Opens the machine chooser for the order shown on the acceptable-order detail screen, passing
 * that order as the "model" extra and asking for a result back.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

class AcceptOrderMachineClickListener implements View.OnClickListener {
    final AcceptableOrderDetailActivity activity;

    AcceptOrderMachineClickListener(AcceptableOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OrderAcceptChooseMachineActivity.class);
        intent.putExtra("model", activity.order);
        // The chooser's reply returns to the detail activity under request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
