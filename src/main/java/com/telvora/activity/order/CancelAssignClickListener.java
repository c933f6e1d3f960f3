/*
 * Asks for confirmation before cancelling an assignment. The click opens a dialog carrying a
 * ConfirmCancelCallback, which reads this listener's activity and model fields back.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.model.Farm_Machine_UserModel;

class CancelAssignClickListener implements View.OnClickListener {

    final OrderDetialActivity activity;
    final Farm_Machine_UserModel model;

    CancelAssignClickListener(OrderDetialActivity activity, Farm_Machine_UserModel model) {

        this.activity = activity;
        this.model = model;

    }

    @Override
    public void onClick(View view) {
        this.activity.showCallbackDialog(new ConfirmCancelCallback(this), "确认取消指派？", null, "取消", "确定");
    }
}
