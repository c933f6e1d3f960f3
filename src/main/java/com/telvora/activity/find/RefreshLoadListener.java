package com.telvora.activity.find;

import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Tab "1" loads through loadJobs; every other tab loads through loadAppliedJobs.
 */
class RefreshLoadListener implements OnRefreshLoadMoreListener {
  private final WorkFindIsMeActivity activity;

  RefreshLoadListener(WorkFindIsMeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // onRefresh resets page to 1 first. onLoadMore uses whatever page the list callbacks last set.
    activity.page = 1;
    if (activity.currentTab.equals("1")) {
      activity.loadJobs();
    } else {
      activity.loadAppliedJobs();
    }
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    if (activity.currentTab.equals("1")) {
      activity.loadJobs();
    } else {
      activity.loadAppliedJobs();
    }
  }
}
