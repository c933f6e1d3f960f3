package com.telvora.activity.purse;

class PurseDetailRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {

    final PurseDetailedListActivity activity;

    PurseDetailRefreshListener(PurseDetailedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        // a starts again from page 1, so the callback clears details. b loads whatever pageIndex
        // the callback left.
        activity.pageIndex = 1;
        activity.loadDetailList();
    }

    @Override
    public void b(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        activity.loadDetailList();
    }
}
