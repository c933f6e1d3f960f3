package com.telvora.activity.purse;

class PurseDetailRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    final PurseDetailedListActivity activity;

    PurseDetailRefreshListener(PurseDetailedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // onRefresh starts again from page 1, so the callback clears details. onLoadMore loads
        // whatever pageIndex the callback left.
        activity.pageIndex = 1;
        activity.loadDetailList();
    }

    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadDetailList();
    }
}
