/*
 * Opens MyDriverOrderListActivity for the driver on the detail screen, passing the detail model
 * under the "model" extra that the order list reads in onCreate.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.view.View;

class OrderListClickListener implements View.OnClickListener {
    final MyDriverDetailActivity activity;
    OrderListClickListener(MyDriverDetailActivity owner) { this.activity = owner; }

    @Override
    public void onClick(View v) {
        final Intent listIntent = new Intent(activity, MyDriverOrderListActivity.class);
        listIntent.putExtra("model", activity.model);
        activity.startActivity(listIntent);
    }
}
