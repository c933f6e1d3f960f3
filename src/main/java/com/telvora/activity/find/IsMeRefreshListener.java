package com.telvora.activity.find;

class IsMeRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {

    final WorkFindIsMeReleaseActivity activity;

    IsMeRefreshListener(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        activity.loadApplicants();
    }

    @Override
    public void b(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        activity.loadApplicants();
    }
}
