package com.telvora.activity.purse;

import android.view.View;

import com.telvora.model.UserAccountBindModel;

/**
 * 删除绑定账号点击监听器
 */
class DeleteBindClickListener implements View.OnClickListener {
    final UserAccountBindAdapter adapter;
    final UserAccountBindModel model;

    DeleteBindClickListener(UserAccountBindAdapter adapter, UserAccountBindModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Deletion waits for the confirm dialog. The callback reads adapter.activity and model
        // back from this listener.
        adapter.activity.showCallbackDialog(new DeleteBindConfirmCallback(this),
            "确定删除此绑定账号?", null, "取消", "确定");
    }
}
