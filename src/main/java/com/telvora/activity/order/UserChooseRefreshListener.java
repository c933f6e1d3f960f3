/*
 * Sends both pull-to-refresh and load-more of the operator list to loadUsers. Refresh first resets
 * pageIndex to 1, so UserChooseLoadCallback replaces the list instead of appending to it.
 */
package com.telvora.activity.order;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 列表刷新监听
 */
class UserChooseRefreshListener implements OnRefreshLoadMoreListener{

    private OrderAcceptChooseUserActivity activity;

    UserChooseRefreshListener(OrderAcceptChooseUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.pageIndex=1;
        activity.loadUsers();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pageIndex is not changed here, so the load uses whatever value the activity currently
        // holds.
        activity.loadUsers();
    }
}
