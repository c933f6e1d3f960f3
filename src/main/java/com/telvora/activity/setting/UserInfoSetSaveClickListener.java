/*
 * Forwards clicks on the bound view to UserInfoSetActivity.saveUserInfo and keeps no state beyond
 * the activity reference.
 */
package com.telvora.activity.setting;

import android.view.View;

class UserInfoSetSaveClickListener implements View.OnClickListener {

    final UserInfoSetActivity activity;

    UserInfoSetSaveClickListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveUserInfo();
    }
}
