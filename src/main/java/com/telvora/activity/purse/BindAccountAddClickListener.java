/*
 * Routes the add-account button. When realNameRequired is false, it opens the account add screen.
 * When it is true, it sends the user to real-name verification instead.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.setting.RealNameAuthActivity;

class BindAccountAddClickListener implements View.OnClickListener {
    final UserAccountBindListActivity activity;
    /**
     * Fixed at construction, so the route chosen on each click stays the same until a new listener
     * is created.
     */
    final boolean realNameRequired;

    BindAccountAddClickListener(UserAccountBindListActivity activity, boolean realNameRequired) {
        this.activity = activity;
        this.realNameRequired = realNameRequired;
    }

    @Override
    public void onClick(View v) {
        if (!realNameRequired) {
            // 跳转到添加页面
            Intent intent = new Intent(activity, UserAccountBindAddActivity.class);
            activity.startActivity(intent);
        } else {
            // 跳转到实名认证页面
            Intent intent = new Intent(activity, RealNameAuthActivity.class);
            activity.startActivity(intent);
        }
    }
}
