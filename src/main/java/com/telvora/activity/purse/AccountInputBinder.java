/*
 * Stores the account row's edit field on the bind activity when the row is bound, so that
 * submitBind can later read the typed account number.
 */
package com.telvora.activity.purse;

import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class AccountInputBinder implements ListItemBinder.ItemBindListener {

    final UserAccountBindAddActivity activity;

    AccountInputBinder(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View itemView, View valueView) {
        activity.accountInput = (EditText) valueView;
    }
}
