/*
 * Runs after UserSession.refresh completes. It redraws the drawer's avatar and user name from the
 * session, then may show the prompt to complete area info.
 */
package com.telvora.activity.mainpage;


import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

import app.http.UserSession;

class UserInfoRefreshCallback implements UserSession.UserRefreshCallback {
    final MainActivity activity;
    UserInfoRefreshCallback(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onComplete() {
        BaseActivity.loadImage(UserSession.getAvatarUrl(),activity.avatarImage,R.mipmap.icon_farmer_default);
        activity.userNameText.setText(UserSession.getUserName());
        // The dialog shows only when area info is empty and the registered flag is set, so most
        // refreshes show nothing.
        activity.showCompleteInfoDialog();
    }
}
