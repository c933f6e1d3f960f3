package com.telvora.activity.purse;

/**
 * 绑定列表刷新监听
 */
class BindListRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {
    final UserAccountBindListActivity activity;

    BindListRefreshListener(UserAccountBindListActivity activity) {
        this.activity = activity;
    }

    /**
     * pageNum goes back to 1 before loading, so a pull-down always starts from the first page.
     */
    @Override
    public void a(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        // 下拉后重新刷新
        activity.pageNum = 1;
        activity.loadData();
    }

    /**
     * pageNum is left as it is, so loadData carries on from the current page.
     */
    @Override
    public void b(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        activity.loadData();
    }
}
