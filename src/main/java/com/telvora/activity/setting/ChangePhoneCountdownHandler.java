/*
 * Runs the get-code button countdown on the first phone-change step, one tick per message, and
 * reschedules itself each second until countdownSeconds hits zero.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class ChangePhoneCountdownHandler implements Handler.Callback {
    final ChangePhoneStepOneActivity activity;

    ChangePhoneCountdownHandler(ChangePhoneStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            activity.countdownSeconds--;
            // Starting from 60, the first tick shows 59 on the disabled button. The 60th tick
            // reaches 0, re-enables the button and resets the counter to 60 for the next request.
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
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
