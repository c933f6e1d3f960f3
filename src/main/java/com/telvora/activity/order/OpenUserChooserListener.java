/*
 * Opens OrderAcceptChooseUserActivity for the current order, passing its taskId under the extra
 * name orderId; the chooser receives only that id, not the order itself.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

class OpenUserChooserListener implements View.OnClickListener {

    final OrderDetialActivity activity;

    OpenUserChooserListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, OrderAcceptChooseUserActivity.class);
        intent.putExtra("orderId", this.activity.order.taskId);
        this.activity.startActivity(intent);
    }
}
