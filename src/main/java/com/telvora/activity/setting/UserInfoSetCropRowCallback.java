/*
 * Wires the crop row: choosing opens UserInfoCropChooseActivity, and binding keeps the row's text
 * view in cropsTextView.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class UserInfoSetCropRowCallback implements ListItemBinder.ItemChooseListener {

    final UserInfoSetActivity activity;

    UserInfoSetCropRowCallback(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose() {
        activity.startActivity(new Intent(activity, UserInfoCropChooseActivity.class));
    }

    @Override
    public void onBind(View itemView, View targetView) {
        // The broadcast from CropChooseConfirmListener comes back through UserInfoSetReceiver,
        // which fills this view with the slash-joined names.
        activity.cropsTextView = (TextView)targetView;
    }
}
