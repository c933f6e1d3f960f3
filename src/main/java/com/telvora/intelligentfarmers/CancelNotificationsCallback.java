/*
 * Result callback that ignores its value and cancels all of this app's notifications through the
 * activity's NotificationManager.
 */
package com.telvora.intelligentfarmers;

import android.app.NotificationManager;
import android.content.Context;

class CancelNotificationsCallback implements BaseActivity.ResultCallback {
    final BaseActivity activity;

    CancelNotificationsCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object content) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
