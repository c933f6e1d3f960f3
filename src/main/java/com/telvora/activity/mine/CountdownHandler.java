/*
 * Runs the resend countdown on the driver-add screen. Each message 10 lowers the activity's
 * countdownSeconds. Until the count reaches zero, the button is disabled, shows the remaining
 * seconds and posts the message again one second later. At zero the button is re-enabled and the
 * counter is reset to 60 for the next request.
 */
package com.telvora.activity.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class CountdownHandler implements Handler.Callback {
    final MyDriverAddActivity activity;

    CountdownHandler(MyDriverAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 10) {

            this.activity.countdownSeconds--;

            // Starting from 60, the first message shows 59 and the sixtieth message reaches zero.
            if (this.activity.countdownSeconds == 0) {

                this.activity.getCodeButton.setEnabled(true);
                this.activity.getCodeButton.setText("获取验证码");

                this.activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));

                this.activity.countdownSeconds = 60;
            } else {
                this.activity.getCodeButton.setEnabled(false);
                this.activity.getCodeButton.setText(this.activity.countdownSeconds + "秒后重试");

                this.activity.handler.sendEmptyMessageDelayed(10, 1000);


                this.activity.getCodeButton.setBackgroundColor(Color.parseColor("#db850c"));
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
