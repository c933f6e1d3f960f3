/*
 * Connects the pull-to-refresh and load-more gestures on the driver order list to loadOrders.
 * pageIndex decides which page is fetched, and OrderListCallback advances it.
 */
package com.telvora.activity.mine;

/**
 * Both entry points reload orders; only onRefresh resets the page first.
 */
class OrderListRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final MyDriverOrderListActivity activity;

    OrderListRefreshListener(MyDriverOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting to 1 makes OrderListCallback clear the old orders when this reply arrives.
        this.activity.pageIndex = 1;
        this.activity.loadOrders();
    }

    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.loadOrders();
    }
}
