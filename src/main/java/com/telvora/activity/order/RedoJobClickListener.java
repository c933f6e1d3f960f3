/*
 * Opens the redo-job confirmation dialog on the order detail activity and passes it a
 * RedoJobCallback, which resends the machine assignment.
 */
package com.telvora.activity.order;

import android.view.View;

class RedoJobClickListener implements View.OnClickListener {
    final OrderDetialActivity activity;

    RedoJobClickListener(OrderDetialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCallbackDialog(
                new RedoJobCallback(this),
                "确认重新作业？",
                "本订单将继续统计重新作业后的数据！",
                "取消", "确定");
    }
}
