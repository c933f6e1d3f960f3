package com.telvora.activity.find;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.e;

/**
 * Tab "1" loads through loadJobs; every other tab loads through loadMoreJobs.
 */
class RefreshLoadListener implements e {
  private final WorkFindIsMeActivity activity;

  RefreshLoadListener(WorkFindIsMeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(h refreshLayout) {
    // a resets page to 1 first. b uses whatever page the list callbacks last set.
    activity.page = 1;
    if (activity.currentTab.equals("1")) {
      activity.loadJobs();
    } else {
      activity.loadMoreJobs();
    }
  }

  @Override
  public void b(h refreshLayout) {
    if (activity.currentTab.equals("1")) {
      activity.loadJobs();
    } else {
      activity.loadMoreJobs();
    }
  }
}
