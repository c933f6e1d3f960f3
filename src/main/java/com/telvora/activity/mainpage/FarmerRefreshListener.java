/*
 * Pull-to-refresh hook for the farmer page. A refresh calls FarmerPageView.reload(), and load-more
 * does nothing.
 */
package com.telvora.activity.mainpage;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class FarmerRefreshListener implements OnRefreshLoadMoreListener {
    final FarmerPageView pageView;
    FarmerRefreshListener(FarmerPageView pageView){
        this.pageView = pageView;
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageView.reload();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
