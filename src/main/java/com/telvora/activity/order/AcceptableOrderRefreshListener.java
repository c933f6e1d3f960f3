package com.telvora.activity.order;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.e;

class AcceptableOrderRefreshListener implements e { final AcceptableOrderListActivity activity;

    AcceptableOrderRefreshListener(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h refreshlayout) {
        // a restarts at page 1 before loading. b loads with whatever page currently holds.
        activity.page = 1;
        activity.loadOrders();
    }

    @Override
    public void b(h refreshlayout) {
        activity.loadOrders();
    }
}
