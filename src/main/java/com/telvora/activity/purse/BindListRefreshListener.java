/*
 * Connects the list's pull-to-refresh and load-more gestures to
 * UserAccountBindListActivity.loadData, and both share the activity's pageNum.
 */
package com.telvora.activity.purse;

/**
 * 绑定列表刷新监听
 */
class BindListRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final UserAccountBindListActivity activity;

    BindListRefreshListener(UserAccountBindListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // 下拉后重新刷新
        activity.pageNum = 1;
        // Resetting pageNum first makes loadData fetch from page one again.
        activity.loadData();
    }

    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadData();
    }
}
