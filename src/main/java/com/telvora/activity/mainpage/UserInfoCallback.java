/*
 * Result callback that opens UserInfoSetActivity from MainActivity once it fires. The result
 * object passed to onResult is ignored.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;

import com.telvora.activity.setting.UserInfoSetActivity;
import com.telvora.intelligentfarmers.BaseActivity;

class UserInfoCallback implements BaseActivity.ResultCallback {

    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        activity.startActivity(new Intent(activity, UserInfoSetActivity.class));
    }
}
