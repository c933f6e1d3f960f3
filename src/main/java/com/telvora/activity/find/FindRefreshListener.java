/*
 * Pull-to-refresh sets FindListActivity.pageIndex to 1, so FindListCallback replaces the list;
 * load-more keeps the pageIndex that FindListCallback advanced after the last full page.
 */
package com.telvora.activity.find;

 class FindRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
        final FindListActivity activity;
        FindRefreshListener(FindListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            activity.pageIndex = 1;
            activity.loadFindPage();
        }

        @Override
        public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            activity.loadFindPage();
        }
    }
