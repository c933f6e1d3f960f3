/*
 * Click listener that forwards straight to WithdrawalsMainActivity.submitWithdrawal. It makes no
 * checks and ignores which view was clicked.
 */
package com.telvora.activity.purse;

import android.view.View;

/**
 * Submits the withdrawal form.
 */
class WithdrawalSubmitClickListener implements View.OnClickListener {
    final WithdrawalsMainActivity activity;

    WithdrawalSubmitClickListener(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitWithdrawal();
    }
}
