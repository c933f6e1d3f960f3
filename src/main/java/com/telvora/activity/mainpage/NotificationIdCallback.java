/*
 * Result callback that records a notification id: onResult ignores the result object and saves
 * notificationId in preferences under the key "notificationId".
 */
package com.telvora.activity.mainpage;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.PrefsHelper;

class NotificationIdCallback implements BaseActivity.ResultCallback {

    final MainActivity activity;
    final String notificationId;

    NotificationIdCallback(MainActivity activity, String notificationId) {
        this.activity = activity;
        this.notificationId = notificationId;
    }

    @Override
    public void onResult(Object object) {
        PrefsHelper.putString("notificationId", notificationId);
    }
}
