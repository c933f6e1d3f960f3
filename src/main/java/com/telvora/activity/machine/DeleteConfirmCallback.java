/*
 * Runs after the delete confirmation is accepted. It asks the section that owns the row's adapter
 * to delete the model, ignoring data.
 */
package com.telvora.activity.machine;

import com.telvora.intelligentfarmers.BaseActivity;

class DeleteConfirmCallback implements BaseActivity.ResultCallback {

    final MachineDeleteClickListener owner;

    DeleteConfirmCallback(MachineDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object data) {
        owner.adapter.section.deleteMachine(owner.model);
    }
}
