/*
 * Queued after a detail load. It redraws the order detail view from the freshly parsed order, then
 * broadcasts the MyOrderListActivity reload action.
 */
package com.telvora.activity.order;

import android.content.Intent;

class ReloadOrderListTask implements Runnable { final OrderDetailLoadCallback detailCallback;

    ReloadOrderListTask(OrderDetailLoadCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void run() {
        detailCallback.activity.initOrderView();
        detailCallback.activity.sendBroadcast(new Intent("MyOrderListActivity.DATA_RELOAD"));
    }
}
