/*
 * Dialog callback that sends status "3" through the activity of its ConfirmStatusClickListener
 * once the user confirms. The result object is ignored.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * 确认更新任务状态回调
 */
class ConfirmStatusCallback implements BaseActivity.ResultCallback {
    private ConfirmStatusClickListener holder;

    ConfirmStatusCallback(ConfirmStatusClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object object) {
        //发送任务状态更新请求
        holder.activity.sendStatusUpdate("3");
    }
}
