/*
 * Counts down the 60-second resend delay on the first registration step's code button.
 * SendCodeCallback starts it with a what-10 message after a successful SMS request. Each tick then
 * posts the next message one second later until the count hits zero.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandlerCallback implements Handler.Callback {
    final RegisterSetpOneActivity activity;

    RegisterCountdownHandlerCallback(RegisterSetpOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 10) {
            // Trace: the first tick takes 60 to 59 and disables the button with "59秒后重试". The tick
            // reaching 0 re-enables it, resets the count to 60 and stops posting.
            activity.countdown--;
            if (activity.countdown == 0) {
                activity.authCodeButton.setEnabled(true);
                activity.authCodeButton.setText("获取验证码");
                activity.authCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
                activity.countdown = 60;
            } else {
                activity.authCodeButton.setEnabled(false);
                activity.authCodeButton.setText(activity.countdown + "秒后重试");
                activity.countdownHandler.sendEmptyMessageDelayed(10, 1000);
                activity.authCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
            }
        }
        // Returning false leaves the message to the Handler's own handleMessage as well.
        return false;
    }
}
