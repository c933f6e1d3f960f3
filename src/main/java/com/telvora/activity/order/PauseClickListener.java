/*
 * Click handler that asks for confirmation before pausing a job; PauseJobCallback later reads the
 * task code held here.
 */
package com.telvora.activity.order;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final OrderDetialActivity activity;
    final String taskCode;

    PauseClickListener(OrderDetialActivity activity, String taskCode) {
        this.activity = activity;
        this.taskCode = taskCode;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCallbackDialog(new PauseJobCallback(this), "确认暂停作业？", "本订单将停止统计暂停作业后的数据！", "", "");
    }
}
