/*
 * Drives the SMS code button's countdown on UserAccountBindAddActivity. Each message with what 10
 * takes one second off the activity's countdownSeconds and posts itself again one second later,
 * until the count reaches zero.
 */
package com.telvora.activity.purse;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
 * Handler for SMS code countdown timer
 */
class BindCodeCountdownHandler implements Handler.Callback {

    final UserAccountBindAddActivity activity;

    BindCodeCountdownHandler(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            activity.countdownSeconds--;
            // At zero the button is enabled again and the counter goes back to 120 for the next
            // request. Otherwise the label shows the seconds left, e.g. 5 becomes "4秒后重试".
            if (activity.countdownSeconds == 0) {
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
                activity.countdownSeconds = 120;
            } else {
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setText(activity.countdownSeconds + "秒后重试");
                activity.handler.sendEmptyMessageDelayed(10, 1000);
                activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
