/*
 * Click listener that only opens a confirm dialog. The status-2 update is sent by
 * CompleteConfirmCallback, so a click on its own sends nothing.
 */
package com.telvora.activity.order;

import android.view.View;

/**
 * 点击标记任务全作业完成
 */
class CompleteOrderClickListener implements View.OnClickListener {

    OrderDetialActivity activity;

    CompleteOrderClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCallbackDialog(new CompleteConfirmCallback(this), "确认完成全部作业？",null,"取消","确定");
    }
}
