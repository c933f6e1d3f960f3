package com.telvora.activity.mainpage;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.e;

class MachinerRefreshListener implements e {
    final MachinerPageView pageView;
    MachinerRefreshListener(MachinerPageView pageView){
        this.pageView = pageView;
    }
    @Override
    public void a(h refreshLayout) {
        pageView.loadCommonMachines();
        pageView.loadMachinerData();
    }

    @Override
    public void b(h refreshLayout) {

    }
}
