/*
 * On a click, asks the order detail activity to show a dialog titled "确认作业完成？" with cancel and
 * confirm buttons. It hands over a ConfirmStatusCallback built around this listener.
 */
package com.telvora.activity.order;

import android.view.View;

class ConfirmStatusClickListener implements View.OnClickListener {
    final OrderDetialActivity activity;

    ConfirmStatusClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmStatusCallback callback = new ConfirmStatusCallback(this);
        activity.showCallbackDialog(callback, "确认作业完成？", null, "取消", "确定");
    }
}
