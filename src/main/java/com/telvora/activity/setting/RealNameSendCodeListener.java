/*
 * Forwards taps on the real-name send-code button to RealNameAuthActivity.sendAuthCode, keeping no
 * state besides the activity.
 */
package com.telvora.activity.setting;

import android.view.View;

/**
 * 发送验证码按钮点击监听
 */
class RealNameSendCodeListener implements View.OnClickListener {
    final RealNameAuthActivity activity;

    RealNameSendCodeListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendAuthCode();
    }
}
