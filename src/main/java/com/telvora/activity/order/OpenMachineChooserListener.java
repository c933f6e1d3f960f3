/*
 * Opens OrderAcceptChooseMachineActivity with a status extra of 1 and the activity's current order
 * as the model extra; the order is read when the click happens.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

class OpenMachineChooserListener implements View.OnClickListener {

    final OrderDetialActivity activity;

    OpenMachineChooserListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, OrderAcceptChooseMachineActivity.class);
        intent.putExtra("status", 1);
        intent.putExtra("model", this.activity.order);
        this.activity.startActivity(intent);
    }
}
