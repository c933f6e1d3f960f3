package com.telvora.activity.mine;

import com.telvora.intelligentfarmers.BaseActivity;

class DeleteDriverConfirmCallback implements BaseActivity.ResultCallback {
    final DeleteDriverClickListener host;

    DeleteDriverConfirmCallback(DeleteDriverClickListener host) {
        this.host = host;
    }

    /**
     * Calls deleteDriver on the delete listener's activity, whatever the result.
     */
    @Override
    public void onResult(Object result) {
        host.activity.deleteDriver();
    }
}
