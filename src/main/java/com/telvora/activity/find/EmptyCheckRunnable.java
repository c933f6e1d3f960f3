/*
 * Puts the current tab's cached list back into the adapter: tab "1" shows jobList, and any other
 * value shows appliedJobs. A tab that already holds items is shown without a new request.
 * currentTab must be non-null, since equals is called on it.
 */
package com.telvora.activity.find;

class EmptyCheckRunnable implements Runnable {
    private final WorkFindIsMeActivity activity;

    EmptyCheckRunnable(WorkFindIsMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentTab.equals("1")) {
            activity.adapter.setItems(activity.jobList);
            // autoRefresh() runs only when that tab's list is empty.
            if (activity.jobList.isEmpty()) {
                activity.refreshLayout.autoRefresh();
            }
        }else {
            activity.adapter.setItems(activity.appliedJobs);
            if (activity.appliedJobs.isEmpty()) {
                activity.refreshLayout.autoRefresh();
            }
        }

    }
}
