/*
 * Called with the result of the confirmation dialog that DeleteBindClickListener opens. It ignores
 * the result object and passes that listener's model to the list activity's deleteAccount.
 */
package com.telvora.activity.purse;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * 删除绑定确认回调
 */
class DeleteBindConfirmCallback implements BaseActivity.ResultCallback {
    final DeleteBindClickListener deleteListener;

    DeleteBindConfirmCallback(DeleteBindClickListener deleteBindClickListener) {
        this.deleteListener = deleteBindClickListener;
    }

    @Override
    public void onResult(Object resultMap) {
        deleteListener.adapter.activity.deleteAccount(deleteListener.model);
    }
}
