package com.telvora.activity.order;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.e;

/**
 * 列表刷新监听
 */
class UserChooseRefreshListener implements e{

    private OrderAcceptChooseUserActivity activity;

    UserChooseRefreshListener(OrderAcceptChooseUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h refreshlayout) {
        // Resets pageIndex to 1 so the load callback replaces the list instead of appending.
        activity.pageIndex=1;
        activity.loadUsers();
    }

    @Override
    public void b(h refreshlayout) {
        // Keeps pageIndex, which the load callback advances after each full page.
        activity.loadUsers();
    }
}
