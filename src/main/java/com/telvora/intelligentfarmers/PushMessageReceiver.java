package com.telvora.intelligentfarmers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Declared in the manifest for the push SDK's custom messages. The message is a JSON object
 * (pushType, message, orderId), handed to handlePush on the screen on top; nothing is done while
 * no screen is open.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) || ActivityStack.count() == 0) {
            return;
        }
        try {
            JSONObject message = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            ((BaseActivity) ActivityStack.activities.get(ActivityStack.count() - 1)).handlePush(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
