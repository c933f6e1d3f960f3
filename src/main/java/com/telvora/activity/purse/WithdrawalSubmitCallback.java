/*
 * Handles the reply to a withdrawal submission. On failure it does nothing. On success it reruns
 * the activity's onResume and shows a success dialog whose callback finishes the screen.
 */
package com.telvora.activity.purse;

import app.http.ApiRequest;
import app.http.ApiResponse;

/**
 * 提交提现申请成功
 */
class WithdrawalSubmitCallback implements ApiRequest.ResultCallback {
    final WithdrawalsMainActivity activity;

    WithdrawalSubmitCallback(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String body) {
        ApiResponse ret = ApiRequest.parseResult(body, "");
        if (!ret.isSuccess()) {
            return;
        }

        // Reuses the activity's resume logic to refresh its state after the submission, before the
        // dialog appears.
        activity.onResume();
        activity.showCallbackDialog(
                new SubmitSuccessDialogCallback(this),
                "申请成功",
                "您的提现申请已提交成功！\n可在申请提现页面的【明细】查看进度",
                "确定",
                null
        );
    }
}
