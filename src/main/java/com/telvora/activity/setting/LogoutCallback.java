/*
 * Completes logout once the server request returns: clears the stored token, stops JPush for the
 * application context, opens MainActivity and closes the settings activity held by
 * LogoutClickCallback.
 */
package com.telvora.activity.setting;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.telvora.activity.mainpage.MainActivity;

import app.http.ApiRequest;
import app.http.UserSession;

/** 退出登录回调 */
class LogoutCallback implements ApiRequest.ResultCallback {
    final LogoutClickCallback holder;

    LogoutCallback(LogoutClickCallback holder) {
        this.holder = holder;
    }

    /**
     * The reply is not inspected, so these local steps run for any reply that reaches this
     * callback.
     */
    @Override
    public void callBack(String result) {
        // 清除本地登录信息
        UserSession.saveToken("");
        // 停止极光推送
        JPushInterface.stopPush(holder.activity.getApplicationContext());
        // 打开首页
        holder.activity.startActivity(new Intent(holder.activity, MainActivity.class));
        holder.activity.finish();
    }
}
