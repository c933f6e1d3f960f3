package com.telvora.activity.order;

import android.view.View;

/**
 * Asks to confirm that the machine owner has arrived; OrderRefreshCallback2 gets the outcome.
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
        activity.showCallbackDialog(new OrderRefreshCallback2(this), "确认机主到场？",
            null, "取消", "确定");
    }
}
