/*
 * Delete button handler for one machine row. It shows a confirm dialog, and DeleteConfirmCallback
 * deletes the row's model on acceptance.
 */
package com.telvora.activity.machine;

import android.view.View;

import com.telvora.model.MyMachineModel;

class MachineDeleteClickListener implements View.OnClickListener {

    final MyMachineAdapter adapter;
    final MyMachineModel model;

    MachineDeleteClickListener(MyMachineAdapter adapter, MyMachineModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Arguments are the accept callback, null, the prompt, then the cancel and confirm labels.
        adapter.section.activity.showConfirmDialog(new DeleteConfirmCallback(this), null, "确定删除该农机？", "取消", "确定");
    }
}
