/*
 * On a click, opens the withdrawals record list from the withdrawal screen, without any intent
 * extras.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;

class OpenWithdrawalsListClickListener implements View.OnClickListener {
    final WithdrawalsMainActivity activity;

    OpenWithdrawalsListClickListener(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WithdrawalsListActivity.class);
        activity.startActivity(intent);
    }
}
