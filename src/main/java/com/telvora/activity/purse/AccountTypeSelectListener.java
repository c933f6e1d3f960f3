/*
 * Handles a pick from the account-type dialog. It writes the chosen label into the type row, then
 * shows the bank row only for the 银联 label and hides it for any other label.
 */
package com.telvora.activity.purse;

import android.view.View;

import com.telvora.intelligentfarmers.R;
import app.dialog.ListSelectDialog;

import java.util.List;

class AccountTypeSelectListener implements ListSelectDialog.OnItemSelectedListener {

    final AccountTypeItemListener itemListener;
    final List types;

    AccountTypeSelectListener(AccountTypeItemListener itemListener, List list) {
        this.itemListener = itemListener;
        this.types = list;
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes the same list the dialog was built from, so the label written here
        // matches the entry that was tapped.
        itemListener.activity.accountTypeView.setText((CharSequence) types.get(position));

        // 如果是银联，需要选择银行
        if (itemListener.activity.accountTypeView.getText().toString().equals("银联")) {
            itemListener.activity.findView(R.id.item30).setVisibility(View.VISIBLE);
        } else {
            itemListener.activity.findView(R.id.item30).setVisibility(View.GONE);
        }
    }
}
