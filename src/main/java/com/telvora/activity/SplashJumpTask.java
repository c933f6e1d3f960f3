/*
 * Ends the splash screen. When ActivityStack.count() is at most 1, it sets the registered flag and
 * opens MainActivity. In every case LoadActivity then finishes, so with a higher count the splash
 * just closes.
 */
package com.telvora.activity;

import android.content.Intent;

import com.telvora.activity.mainpage.MainActivity;
import com.telvora.activity.setting.UserInfoSetActivity;
import com.telvora.intelligentfarmers.ActivityStack;

class SplashJumpTask implements Runnable {
    final LoadActivity activity;

    SplashJumpTask(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ActivityStack.count() <= 1) {
            UserInfoSetActivity.setRegisteredFlag(true);

            activity.startActivity(new Intent(activity, MainActivity.class));
        }

        activity.finish();
    }
}
