/*
 * Forwards a tap on the get-code button to sendVerifyCode on the bind activity.
 */
package com.telvora.activity.purse;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {

    final UserAccountBindAddActivity activity;

    SendCodeClickListener(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendVerifyCode();
    }
}
