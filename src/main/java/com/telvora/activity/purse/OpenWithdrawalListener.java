/*
 * Opens the withdrawal application screen when the bound view on the purse screen is tapped.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;

class OpenWithdrawalListener implements View.OnClickListener {

    final PurseMainActivity activity;

    OpenWithdrawalListener(PurseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, WithdrawalsMainActivity.class));
    }
}
