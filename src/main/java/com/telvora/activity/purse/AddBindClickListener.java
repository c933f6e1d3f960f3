/*
 * Opens the add-binding screen when the button on the bound-account list is tapped, by starting
 * UserAccountBindAddActivity from the list activity it holds.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;

/**
 * 新增绑定账号按钮点击监听器
 */
class AddBindClickListener implements View.OnClickListener {
    final UserAccountBindListActivity activity;

    AddBindClickListener(UserAccountBindListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打开新增绑定账号页面
        activity.startActivity(new Intent(
            activity, UserAccountBindAddActivity.class));
    }
}
