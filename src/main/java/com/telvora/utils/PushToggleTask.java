/*
 * Makes the push service match UserSession.isMessageEnabled. When messages are enabled and push is
 * stopped, it resumes push; when they are disabled, it stops push. When messages are enabled and
 * push is already running, it does nothing.
 */
package com.telvora.utils;

import cn.jpush.android.api.JPushInterface;

import app.http.UserSession;
import com.telvora.intelligentfarmers.MyApplication;

class PushToggleTask implements Runnable {
    final PushRestartTask restartTask;

    PushToggleTask(PushRestartTask restartTask) {
        this.restartTask = restartTask;
    }

    @Override
    public void run() {
        if (UserSession.isMessageEnabled()) {
            if (JPushInterface.isPushStopped(MyApplication.getInstance())) {
                JPushInterface.resumePush(MyApplication.getInstance());
            }
        }
        else {
            JPushInterface.stopPush(MyApplication.getInstance());
        }
    }
}
