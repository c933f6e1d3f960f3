/*
 * Receives the bank picked in the bank list and records it on the bind activity in two places: as
 * selectedBank for submission, and as the text of the bank row.
 */
package com.telvora.activity.purse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.model.BankModel;

class BankChooseReceiver extends BroadcastReceiver {

    final UserAccountBindAddActivity activity;

    BankChooseReceiver(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("MyDriverListActivity.BANK_CHOOSE")) {
            activity.selectedBank = (BankModel) intent.getSerializableExtra("model");
            activity.bankView.setText(activity.selectedBank.bankName);
        }
    }
}
