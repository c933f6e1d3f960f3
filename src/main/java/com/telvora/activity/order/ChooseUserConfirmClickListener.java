/*
 * Confirms the user picker by broadcasting the selected users to the order detail screen, then
 * closes the picker.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ChooseUserConfirmClickListener implements View.OnClickListener {
    final OrderAcceptChooseUserActivity activity;

    ChooseUserConfirmClickListener(OrderAcceptChooseUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("OrderDetialActivity.CHOOSE_USER_CALLBACK");
        // The cast selects putExtra's Serializable overload. It only works if the list's runtime
        // type is serializable, otherwise a ClassCastException is thrown.
        intent.putExtra("models", (Serializable) activity.selectedUsers);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
