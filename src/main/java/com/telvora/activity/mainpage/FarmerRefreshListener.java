package com.telvora.activity.mainpage;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.e;

class FarmerRefreshListener implements e {
    final FarmerPageView pageView;
    FarmerRefreshListener(FarmerPageView pageView){
        this.pageView = pageView;
    }
    @Override
    public void a(h refreshLayout) {
        pageView.reload();
    }

    @Override
    public void b(h refreshLayout) {

    }
}
