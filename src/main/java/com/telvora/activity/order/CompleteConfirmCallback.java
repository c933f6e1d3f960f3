/*
 * Runs when the user confirms the complete-all-work dialog and sends status "2" through the
 * activity held by CompleteOrderClickListener. The result object is ignored.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * 确认标记全作业
 */
class CompleteConfirmCallback implements BaseActivity.ResultCallback{
    private CompleteOrderClickListener holder;

    CompleteConfirmCallback(CompleteOrderClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object object) {
        //发送任务标记为已完成请求
        holder.activity.sendStatusUpdate("2");
    }
}
