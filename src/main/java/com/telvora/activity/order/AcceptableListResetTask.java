/*
 * Runnable that empties AcceptableOrderListActivity's shared orders list, gives its adapter a new
 * empty list, then starts the refresh layout's automatic refresh so the data loads again.
 */
package com.telvora.activity.order;

import java.util.ArrayList;

/**
 * 清空列表并刷新
 */
class AcceptableListResetTask implements Runnable {
    private AcceptableOrderListActivity activity;

    AcceptableListResetTask(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.orders.clear();
        activity.adapter.setItems(new ArrayList<>());
        activity.refreshLayout.autoRefresh();
    }
}
