/*
 * Handles the acceptable-order list's pull-to-refresh and load-more gestures. Both act on the
 * activity's single shared page field and then call its loadOrders, so page must be set before the
 * load starts.
 */
package com.telvora.activity.order;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class AcceptableOrderRefreshListener implements OnRefreshLoadMoreListener { final AcceptableOrderListActivity activity;

    AcceptableOrderRefreshListener(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // onRefresh restarts at page 1 before loading. onLoadMore loads with whatever page currently
        // holds.
        activity.page = 1;
        activity.loadOrders();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        activity.loadOrders();
    }
}
