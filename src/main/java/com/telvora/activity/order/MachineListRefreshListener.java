package com.telvora.activity.order;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class MachineListRefreshListener implements OnRefreshLoadMoreListener { final OrderAcceptChooseMachineActivity.MachineTab host;

    MachineListRefreshListener(OrderAcceptChooseMachineActivity.MachineTab host) {
        this.host = host;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh resets to page 1 before loading. onLoadMore loads with the current pageIndex,
        // which the load callback advances.
        host.pageIndex = 1;
        host.loadPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        host.loadPage();
    }
}
