/*
 * Opens the acceptable-order detail screen for one list row, passing that row's OrderModel as
 * "model". The adapter's activity field gives the list activity that starts it.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.model.OrderModel;

class OrderItemClickListener implements View.OnClickListener {
    final AcceptableOrderListAdapter adapter;
    final OrderModel order;

    OrderItemClickListener(AcceptableOrderListAdapter adapter, OrderModel order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AcceptableOrderDetailActivity.class);
        intent.putExtra("model", order);
        adapter.activity.startActivity(intent);
    }
}
