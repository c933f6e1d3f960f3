/*
 * Drives applicant paging. Pull-to-refresh resets page to 1 before loadApplicants, so
 * ApplyListCallback clears the old rows. Load-more reuses the current page, which that callback
 * advances after each full page.
 */
package com.telvora.activity.find;

class IsMeRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    final WorkFindIsMeReleaseActivity activity;

    IsMeRefreshListener(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadApplicants();
    }

    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadApplicants();
    }
}
