package com.telvora.activity.order;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final OrderDetialActivity activity;
    final String orderId;

    PauseClickListener(OrderDetialActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCallbackDialog(new PauseJobCallback(this), "确认暂停作业？", "本订单将停止统计暂停作业后的数据！", "", "");
    }
}
