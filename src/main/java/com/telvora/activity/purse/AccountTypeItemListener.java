/*
 * Drives the account-type row of the bind screen. Binding stores the row's value view on the
 * activity. Choosing opens a bottom list dialog, and AccountTypeSelectListener handles the pick
 * using the same label list.
 */
package com.telvora.activity.purse;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;
import app.dialog.ListSelectDialog;
import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

class AccountTypeItemListener implements ListItemBinder.ItemChooseListener {

    final UserAccountBindAddActivity activity;

    @Override
    public void onBind(View itemView, View valueView) {
        activity.accountTypeView = (TextView) valueView;
    }

    AccountTypeItemListener(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose() {
        // Hides the keyboard first so the input method does not sit over the bottom dialog.
        KeyboardUtils.hideKeyboard(activity);

        List typeLabels = new ArrayList();
        typeLabels.add("支付宝");
        typeLabels.add("银联");

        ListSelectDialog dialog = new ListSelectDialog(activity, typeLabels,
                new AccountTypeSelectListener(this, typeLabels));
        dialog.show(activity.getContentView(), Gravity.BOTTOM, 0, 0);
    }
}
