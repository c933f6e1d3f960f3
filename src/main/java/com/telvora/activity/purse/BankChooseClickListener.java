/*
 * Reports a tapped bank back to the bind screen and then closes the bank list. It broadcasts the
 * bank under the BANK_CHOOSE action, which BankChooseReceiver listens for.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;

import com.telvora.model.BankModel;

class BankChooseClickListener implements View.OnClickListener {

    final BankListAdapter adapter;
    final BankModel bank;

    BankChooseClickListener(BankListAdapter adapter, BankModel model) {
        this.adapter = adapter;
        this.bank = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("MyDriverListActivity.BANK_CHOOSE");
        // The bank travels as a serializable extra under "model", the key the receiver reads back.
        intent.putExtra("model", bank);
        adapter.activity.sendBroadcast(intent);
        // 银行列表需要销毁
        adapter.activity.finish();
    }
}
