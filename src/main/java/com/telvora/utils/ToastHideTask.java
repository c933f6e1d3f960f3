/*
 * Timer task scheduled by FloatToast.display. On the timer's thread it removes the toast view and
 * clears isShowing, so the next display can add the view again; failures are printed.
 */
package com.telvora.utils;

import java.util.TimerTask;

class ToastHideTask extends TimerTask {
    final FloatToast owner;

    ToastHideTask(FloatToast owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.windowManager.removeView(this.owner.toastView);
            owner.isShowing = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
