/*
 * A refresh, including the autoRefresh from ResetListRunnable or onResume, sets pageIndex to 1 so
 * WorkListCallback replaces workList; load-more requests the page WorkListCallback last advanced
 * to.
 */
package com.telvora.activity.find;

 class WorkRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
       final WorkFindListActivity activity;
        WorkRefreshListener(WorkFindListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            activity.pageIndex = 1;
            activity.loadWorkList();
        }

        @Override
        public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            activity.loadWorkList();
        }
    }
