/*
 * Ticks the step-two get-code countdown: each message decrements countdownSeconds, shows the
 * remaining seconds on the disabled button and schedules the next tick a second later.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class ChangePhoneStepTwoCountdownHandler implements Handler.Callback {
    final ChangePhoneStepTwoActivity activity;

    ChangePhoneStepTwoCountdownHandler(ChangePhoneStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            activity.countdownSeconds--;
            // Reaching zero ends the loop, since no further message is sent. The button becomes
            // clickable with its original label and the counter returns to 60, so a restart ticks
            // 59, 58 and so on again.
            if (activity.countdownSeconds == 0) {
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
                activity.countdownSeconds = 60;
            } else {
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setText("" + activity.countdownSeconds + "秒后重试");
                activity.countdownHandler.sendEmptyMessageDelayed(10, 1000);
                activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
            }

        }
        return false;
    }
}
