/*
 * Renders each bank as a row that shows its name. It also attaches a BankChooseClickListener
 * carrying that bank, so tapping a row sends the bank back and closes the owning activity.
 */
package com.telvora.activity.purse;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.BankModel;
import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

class BankListAdapter extends ListItemAdapter<BankModel> {

    final BindAddChooseBankActivity activity;

    BankListAdapter(BindAddChooseBankActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder viewHolder, BankModel bank, int position) {
        // 银行名称
        TextView bankName = (TextView) viewHolder.findViewById(R.id.areaName);
        bankName.setText(bank.bankName);

        View item = viewHolder.getItemView();
        // Setting the listener on every convert ties the row to the bank it shows now, even if its
        // view displayed another bank before.
        item.setOnClickListener(new BankChooseClickListener(this, bank));
    }
}
