/*
 * When the withdrawal success dialog returns, finishes the withdrawal screen held by the parent
 * WithdrawalSubmitCallback. The result value is ignored.
 */
package com.telvora.activity.purse;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * 提现成功的回调
 */
class SubmitSuccessDialogCallback implements BaseActivity.ResultCallback {
    final WithdrawalSubmitCallback parent;

    SubmitSuccessDialogCallback(WithdrawalSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        // 结束当前活动
        parent.activity.finish();
    }
}
