package com.telvora.activity.setting;

import android.view.View;

/**
 * 发送验证码按钮点击监听
 */
class RealNameSubmitClickListener implements View.OnClickListener {
    final RealNameAuthActivity activity;

    RealNameSubmitClickListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only forwards the click to sendAuthCode, which does the checks and the request.
        activity.sendAuthCode();
    }
}
