/*
 * Runnable that calls OrderDetialActivity.refreshOrderDetail when run, so that a refresh can be
 * posted for later.
 */
package com.telvora.activity.order;

class OrderDetailRefreshTask implements Runnable {

    final OrderDetialActivity activity;

    OrderDetailRefreshTask(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshOrderDetail();
    }
}
