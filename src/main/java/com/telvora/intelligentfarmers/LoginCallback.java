/*
 * Result callback that ignores its value and opens LoginActivity from the given activity, which
 * stays underneath.
 */
package com.telvora.intelligentfarmers;

import android.content.Intent;

import com.telvora.activity.LoginActivity;

class LoginCallback implements BaseActivity.ResultCallback {
    final BaseActivity activity;

    LoginCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object content) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
