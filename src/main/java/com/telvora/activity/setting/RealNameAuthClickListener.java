/*
 * Forwards taps on the real-name submit button to RealNameAuthActivity.submitAuth, keeping no
 * state besides the activity.
 */
package com.telvora.activity.setting;

import android.view.View;

/**
 * 实名认证点击按钮监听
 */
class RealNameAuthClickListener implements View.OnClickListener {
    final RealNameAuthActivity activity;

    RealNameAuthClickListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAuth();
    }
}
