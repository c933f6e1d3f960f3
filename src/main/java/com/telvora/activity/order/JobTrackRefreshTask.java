/*
 * Runnable that calls OrderJobTrackActivity.restartTrack when run, so that a track restart can be
 * posted for later.
 */
package com.telvora.activity.order;

class JobTrackRefreshTask implements Runnable {

    final OrderJobTrackActivity activity;

    JobTrackRefreshTask(OrderJobTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.restartTrack();
    }
}
