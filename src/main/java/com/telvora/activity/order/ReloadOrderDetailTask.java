/*
 * Queued after a detail refetch. It redraws the order detail view from the activity's current
 * order, then broadcasts the MyOrderListActivity reload action.
 */
package com.telvora.activity.order;

import android.content.Intent;

class ReloadOrderDetailTask implements Runnable { final OrderDetailReloadCallback callback;

    ReloadOrderDetailTask(OrderDetailReloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.initOrderView();
        callback.activity.sendBroadcast(new Intent("MyOrderListActivity.DATA_RELOAD"));
    }
}
