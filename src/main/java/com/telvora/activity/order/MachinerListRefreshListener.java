/*
 * Pull-to-refresh and load-more hooks for the nearby machiner list; both run loadTaskMachiners and
 * differ only in pageIndex.
 */
package com.telvora.activity.order;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class MachinerListRefreshListener implements OnRefreshLoadMoreListener {
    final NearbyMachinerListActivity activity;

    MachinerListRefreshListener(NearbyMachinerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the result callback clear the list; load-more keeps the index the
        // last full page advanced.
        this.activity.pageIndex = 1;
        this.activity.loadTaskMachiners();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.loadTaskMachiners();
    }
}
