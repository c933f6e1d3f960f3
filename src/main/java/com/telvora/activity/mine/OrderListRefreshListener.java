package com.telvora.activity.mine;

/**
 * Both entry points reload orders; only a resets the page first.
 */
class OrderListRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {
    final MyDriverOrderListActivity activity;

    OrderListRefreshListener(MyDriverOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        // With pageIndex at 1, OrderListCallback replaces the list instead of appending to it.
        this.activity.pageIndex = 1;
        this.activity.loadOrders();
    }

    @Override
    public void b(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        this.activity.loadOrders();
    }
}
