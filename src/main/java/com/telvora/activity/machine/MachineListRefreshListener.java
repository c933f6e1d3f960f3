/*
 * Connects one list section's pull gestures to loading. Refresh sets page to 1 before loadData,
 * and load-more keeps the current page.
 */
package com.telvora.activity.machine;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class MachineListRefreshListener implements OnRefreshLoadMoreListener {

    final MyMachineListActivity.MachineListSection section;

    MachineListRefreshListener(MyMachineListActivity.MachineListSection section) {
        this.section = section;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        section.page = 1;
        section.loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        section.loadData();
    }
}
