package com.telvora.activity.setting;

import android.view.View;

/** 按钮点击监听器 */
class MessageToggleClickListener implements View.OnClickListener {
    final PersonalSettingsActivity activity;

    MessageToggleClickListener(PersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only forwards the click; the work is done by toggleMessage.
        activity.toggleMessage();
    }
}
