package com.telvora.activity.order;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.e;

class MachineListRefreshListener implements e { final OrderAcceptChooseMachineActivity.MachineTab host;

    MachineListRefreshListener(OrderAcceptChooseMachineActivity.MachineTab host) {
        this.host = host;
    }

    @Override
    public void a(h refreshLayout) {
        // a resets to page 1 before loading. b loads with the current pageIndex, which the load
        // callback advances.
        host.pageIndex = 1;
        host.loadPage();
    }

    @Override
    public void b(h refreshLayout) {
        host.loadPage();
    }
}
