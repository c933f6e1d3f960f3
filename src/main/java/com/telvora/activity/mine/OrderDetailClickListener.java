/*
 * Opens the order detail screen for a tapped row and passes the row's OrderModel as the model
 * extra. DriverOrderAdapter creates one listener per bound row, and each listener is tied to that
 * row's order.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.OrderDetialActivity;
import com.telvora.model.OrderModel;

class OrderDetailClickListener implements View.OnClickListener {
    final DriverOrderAdapter adapter;
    final OrderModel model;

    OrderDetailClickListener(DriverOrderAdapter adapter, OrderModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, OrderDetialActivity.class);
        intent.putExtra("model", this.model);
        this.adapter.activity.startActivity(intent);
    }
}
