/*
 * Captures the cropland row's input into croplandEditText when the row is bound and switches it to
 * numeric input.
 */
package com.telvora.activity.setting;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class UserInfoSetCroplandRowCallback implements ListItemBinder.ItemBindListener {

    final UserInfoSetActivity activity;

    UserInfoSetCroplandRowCallback(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View itemView, View targetView) {
        activity.croplandEditText = (EditText)targetView;
        // TYPE_CLASS_NUMBER alone brings up a digit keyboard with no decimal point or sign.
        activity.croplandEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
