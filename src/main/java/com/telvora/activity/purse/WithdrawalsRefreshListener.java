/*
 * Connects pull-to-refresh and load-more on the withdrawal record list to the activity's loadData.
 * Refresh resets pageNum to 1 first, so the reply clears old records. Load-more reuses the page
 * number that the previous reply advanced.
 */
package com.telvora.activity.purse;

/**
 * 下拉刷新和上拉加载事件
 */
class WithdrawalsRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final WithdrawalsListActivity activity;

    WithdrawalsRefreshListener(WithdrawalsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        activity.pageNum = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        activity.loadData();
    }
}
