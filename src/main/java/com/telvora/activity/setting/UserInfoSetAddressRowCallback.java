/*
 * Captures the address row's input view into UserInfoSetActivity.addressEditText when the row is
 * bound, so the activity holds a reference to the address input.
 */
package com.telvora.activity.setting;

import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class UserInfoSetAddressRowCallback implements ListItemBinder.ItemBindListener {

    final UserInfoSetActivity activity;

    UserInfoSetAddressRowCallback(UserInfoSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBind(View itemView, View targetView) {
        activity.addressEditText = (EditText)targetView;
    }
}
