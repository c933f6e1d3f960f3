/*
 * Pull-to-refresh hook for MachinerPageView. A refresh requests machine orders and then machine
 * types; load-more does nothing.
 */
package com.telvora.activity.mainpage;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class MachinerRefreshListener implements OnRefreshLoadMoreListener {
    final MachinerPageView pageView;
    MachinerRefreshListener(MachinerPageView pageView){
        this.pageView = pageView;
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageView.loadMachineOrders();
        pageView.loadMachineTypes();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
