/*
 * Connects the refresh layout's pull-to-refresh and load-more gestures to the list activity's page
 * loading.
 */
package com.telvora.activity.mine;

class DriverListRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final MyDriverListActivity activity;

    DriverListRefreshListener(MyDriverListActivity owner) {
        activity = owner;
    }

    // Pull to refresh: restart from the first page
    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageIndex = 1;
        activity.loadDrivers();
    }

    /**
     * Unlike onRefresh, leaves pageIndex as it is and requests that page.
     */
    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadDrivers();
    }
}
