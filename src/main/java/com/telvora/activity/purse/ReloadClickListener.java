package com.telvora.activity.purse;

import android.view.View;

/**
 * Despite its name, it submits the withdrawal again.
 */
class ReloadClickListener implements View.OnClickListener {
    final WithdrawalsMainActivity activity;

    ReloadClickListener(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitWithdrawal();
    }
}
