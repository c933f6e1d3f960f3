/*
 * Lets a row of the bound-account list act as a picker: a tap broadcasts the row's
 * UserAccountBindModel under extra "model" with action WithdrawalsMainActivity.CHOOSE_BACK, then
 * closes the list activity held by the adapter.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;

import com.telvora.model.UserAccountBindModel;

/**
 * 选择返回点击监听器
 */
class ChooseBackClickListener implements View.OnClickListener {
    final UserAccountBindAdapter adapter;
    final UserAccountBindModel model;

    ChooseBackClickListener(UserAccountBindAdapter adapter, UserAccountBindModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // 返回选中的信息
        // 发广播携带选中的绑定信息并关闭当前页面
        Intent i = new Intent("WithdrawalsMainActivity.CHOOSE_BACK");
        i.putExtra("model", model);
        adapter.activity.sendBroadcast(i);
        adapter.activity.finish();
    }
}
