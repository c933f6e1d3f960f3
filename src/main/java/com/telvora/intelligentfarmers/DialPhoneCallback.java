/*
 * Result callback that ignores its value and sends a VIEW intent with a tel: URI for the stored
 * number, which opens the dialer with the number filled in rather than placing the call.
 */
package com.telvora.intelligentfarmers;

import android.content.Intent;
import android.net.Uri;

class DialPhoneCallback implements BaseActivity.ResultCallback {
    final BaseActivity activity;
    final String phoneNumber;

    DialPhoneCallback(BaseActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(Object content) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }
}
