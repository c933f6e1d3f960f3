/*
 * Maps the picker's pull gestures to loading. Pull-to-refresh restarts from page 1, and load-more
 * requests whatever page the last reply left.
 */
package com.telvora.activity.machine;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class DailyMachineRefreshListener implements OnRefreshLoadMoreListener {

    final DailyMachineListActivity activity;

    DailyMachineRefreshListener(DailyMachineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset must happen before loadMachines, which reads page.
        activity.page = 1;
        activity.loadMachines();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadMachines();
    }
}
