/*
 * Deferred step scheduled by BookMachineCallback. It rebuilds the order detail view, then
 * broadcasts MyOrderListActivity.DATA_RELOAD so any receiver of that action can reload the order
 * list.
 */
package com.telvora.activity.order;

import android.content.Intent;

/**
 * 刷新订单界面任务
 */
class OrderReloadTask implements Runnable {
    private BookMachineCallback holder;

    OrderReloadTask(BookMachineCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.initOrderView();
        //刷新订单列表
        holder.activity.sendBroadcast(new Intent("MyOrderListActivity.DATA_RELOAD"));
    }
}
