/*
 * Restarts loading for WorkFindIsMeReleaseActivity when its applicant list is empty, by giving the
 * adapter a new empty list and calling autoRefresh; a non-empty list is left alone.
 */
package com.telvora.activity.find;

import java.util.ArrayList;

/**
 * 申请人列表为空时清空适配器数据并结束刷新
 */
class IsMeEmptyCheckTask implements Runnable {

    final WorkFindIsMeReleaseActivity activity;

    IsMeEmptyCheckTask(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.applicants.isEmpty()) {
            activity.applicants.clear();
            activity.applicantAdapter.setItems(new ArrayList<>());
            activity.refreshLayout.autoRefresh();
        }
    }
}
