/*
 * Listens for the reload broadcast that AcceptOrderResultCallback sends after an order is
 * accepted. It removes that order from the list activity's orders and pushes the list back into
 * the adapter.
 */
package com.telvora.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AcceptableOrderReloadReceiver extends BroadcastReceiver {
    final AcceptableOrderListActivity activity;

    AcceptableOrderReloadReceiver(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("AcceptableOrderListActivity.ACTION_DATA_RELOAD")) {
            String orderId = intent.getStringExtra("orderId");
            // The linear scan stops at the first taskId match, so at most one row is removed. When
            // nothing matches, the list is unchanged but the adapter is still reset.
            for (int i = 0; i < activity.orders.size(); i++) {
                if (activity.orders.get(i).taskId.equals(orderId)) {
                    activity.orders.remove(i);
                    break;
                }
            }
            activity.adapter.setItems(activity.orders);
        }
    }
}
