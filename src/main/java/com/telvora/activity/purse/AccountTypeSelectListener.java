package com.telvora.activity.purse;

import android.view.View;

import com.telvora.intelligentfarmers.R;
import app.dialog.ListSelectDialog;

import java.util.List;

class AccountTypeSelectListener implements ListSelectDialog.OnItemSelectedListener {

    final AccountTypeItemListener outer;
    final List types;

    AccountTypeSelectListener(AccountTypeItemListener itemListener, List list) {
        this.outer = itemListener;
        this.types = list;
    }

    @Override
    public void onItemSelected(int position) {
        // types holds the label strings, and position indexes that same list.
        outer.activity.accountTypeView.setText((CharSequence) types.get(position));

        // 如果是银联，需要选择银行
        if (outer.activity.accountTypeView.getText().toString().equals("银联")) {
            outer.activity.findView(R.id.item30).setVisibility(View.VISIBLE);
        } else {
            outer.activity.findView(R.id.item30).setVisibility(View.GONE);
        }
    }
}
