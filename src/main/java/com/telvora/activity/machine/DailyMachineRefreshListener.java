package com.telvora.activity.machine;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.e;

class DailyMachineRefreshListener implements e {

    final DailyMachineListActivity activity;

    DailyMachineRefreshListener(DailyMachineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h refreshLayout) {
        // Back to the first page, so the callback replaces the list instead of appending.
        activity.page = 1;
        activity.loadMachines();
    }

    @Override
    public void b(h refreshLayout) {
        // Requests the current page without resetting it.
        activity.loadMachines();
    }
}
