/*
 * Handles the detail screen's delete button by asking for confirmation first, with
 * DeleteDriverConfirmCallback given to the dialog.
 */
package com.telvora.activity.mine;

import android.view.View;

class DeleteDriverClickListener implements View.OnClickListener {
    final MyDriverDetailActivity activity;

    DeleteDriverClickListener(MyDriverDetailActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.showCallbackDialog(new DeleteDriverConfirmCallback(this), "确定删除此机手?", null, "取消", "确定");
    }
}
