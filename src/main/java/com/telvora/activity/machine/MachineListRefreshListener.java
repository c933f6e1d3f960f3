package com.telvora.activity.machine;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.e;

class MachineListRefreshListener implements e {

    final MyMachineListActivity.MachineListSection section;

    MachineListRefreshListener(MyMachineListActivity.MachineListSection section) {
        this.section = section;
    }

    @Override
    public void a(h refreshLayout) {
        // Back to the first page before loading.
        section.page = 1;
        section.loadData();
    }

    @Override
    public void b(h refreshLayout) {
        // Loads whatever page currently holds, without resetting it.
        section.loadData();
    }
}
