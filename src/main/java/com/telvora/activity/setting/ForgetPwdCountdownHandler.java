/*
 * Counts down the forgot-password get-code button once per message, keeping it disabled and
 * showing the seconds left until countdownSeconds reaches zero.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class ForgetPwdCountdownHandler implements Handler.Callback {

    final ForgetPwdStepOneActivity activity;

    ForgetPwdCountdownHandler(ForgetPwdStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            activity.countdownSeconds--;
            if (activity.countdownSeconds == 0) {
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
                // Resetting to 60 lets a later successful code request start a full countdown
                // again.
                activity.countdownSeconds = 60;
            } else {
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setText("" + activity.countdownSeconds + "秒后重试");
                // Queuing the next tick here is what keeps the countdown going. From 60 it takes
                // 60 ticks, about a minute, to reach zero.
                activity.countdownHandler.sendEmptyMessageDelayed(10, 1000);
                activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
            }

        }
        return false;
    }
}
