/*
 * When run, shows the message: with overlay permission it uses the reused FloatToast at the short
 * duration, otherwise a standard short Toast on the application context.
 */
package com.telvora.utils;

import android.widget.Toast;

import com.telvora.intelligentfarmers.MyApplication;

final class ToastTask implements Runnable {
    final String message;

    ToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (CommonUtils.hasOverlayPermission(MyApplication.getInstance())) {
            FloatToast.show(MyApplication.getInstance().getApplicationContext(), message, false).display();
        }
        else
            Toast.makeText(MyApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
