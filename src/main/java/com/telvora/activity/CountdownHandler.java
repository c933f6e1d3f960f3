/*
 * Runs the one-second countdown on LoginWXActivity's get-code button. Each message with what 10
 * decrements activity.countdown. Above 0 it disables the button, shows the seconds left and
 * reposts message 10 after 1000 ms. At 0 it re-enables the button and resets countdown to 60.
 * Starting from 60, the first message shows 59 and the button is freed on the 60th.
 */
package com.telvora.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class CountdownHandler implements Handler.Callback {
    final LoginWXActivity activity;

    CountdownHandler(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            activity.countdown = activity.countdown - 1;
            if (activity.countdown == 0) {
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
                activity.countdown = 60;
            } else {
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setText(activity.countdown + "秒后重试");
                activity.timerHandler.sendEmptyMessageDelayed(10, 1000L);
                activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
