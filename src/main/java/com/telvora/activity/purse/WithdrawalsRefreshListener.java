package com.telvora.activity.purse;

/**
 * 下拉刷新和上拉加载事件
 */
class WithdrawalsRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {
    final WithdrawalsListActivity activity;

    WithdrawalsRefreshListener(WithdrawalsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.hzy.common.smartrefresh.layout.a.h refreshlayout) {
        activity.pageNum = 1;
        activity.loadData();
    }

    @Override
    public void b(com.hzy.common.smartrefresh.layout.a.h refreshlayout) {
        activity.loadData();
    }
}
