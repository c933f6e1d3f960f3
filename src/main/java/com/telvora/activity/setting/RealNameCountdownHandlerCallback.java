/*
 * Drives the resend countdown on the real-name screen's code button. Each message with what 10
 * removes one second, disables the button, shows the seconds left and posts the next message one
 * second later. When the count reaches zero, the button is restored instead.
 */
package com.telvora.activity.setting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class RealNameCountdownHandlerCallback implements Handler.Callback {
    final RealNameAuthActivity activity;

    RealNameCountdownHandlerCallback(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 10) {
            activity.countdown--;
            // For example, the first tick turns 120 into 119. The tick reaching 0 re-enables the
            // button, resets the count to 120 and posts nothing, which ends the chain.
            if (activity.countdown == 0) {
                activity.authCodeButton.setEnabled(true);
                activity.authCodeButton.setText("获取验证码");
                activity.authCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
                activity.countdown = 120;
            } else {
                activity.authCodeButton.setEnabled(false);
                activity.authCodeButton.setText(activity.countdown + "秒后重试");
                activity.countdownHandler.sendEmptyMessageDelayed(10, 1000);
                activity.authCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
            }
        }
        // Returning false lets the Handler's own handleMessage see the message too.
        return false;
    }
}
