package com.telvora.activity.order;

import android.view.View;

/**
 * Asks to confirm that the machine owner has arrived; ArrivalConfirmCallback gets the outcome.
 */
class ArrivalConfirmClickListener implements View.OnClickListener
{
    final OrderDetialActivity activity;

    ArrivalConfirmClickListener(OrderDetialActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showCallbackDialog(new ArrivalConfirmCallback(this), "确认机主到场？",
            null, "取消", "确定");
    }
}
