/*
 * Wires the area row of the user info form. Binding stores the row's text view in areaTextView,
 * and choosing opens ArerChooseActivity with "chooseType" set to 1.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvora.activity.ArerChooseActivity;
import com.telvora.utils.ListItemBinder;

class UserInfoSetAreaRowCallback implements ListItemBinder.ItemChooseListener {

    final UserInfoSetActivity activity;

    UserInfoSetAreaRowCallback(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose() {
        Intent intent = new Intent(activity, ArerChooseActivity.class);
        intent.putExtra("chooseType", 1);
        activity.startActivity(intent);
    }

    @Override
    public void onBind(View itemView, View targetView) {
        // UserInfoSetReceiver writes the chosen area's location into this view, so the row must be
        // bound before that broadcast arrives.
        activity.areaTextView = (TextView)targetView;
    }
}
