/*
 * Runs with the result of the call confirmation on the detail screen: it builds a tel: URI from
 * the detail activity's driver phone number and starts it.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.net.Uri;

import com.telvora.intelligentfarmers.BaseActivity;

class CallConfirmCallback implements BaseActivity.ResultCallback {
    final CallDriverClickListener listener;

    CallConfirmCallback(CallDriverClickListener owner) {
        listener = owner;
    }

    @Override
    public void onResult(Object result) {
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
        // placing the call itself.
        Intent phoneIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("tel:" + listener.activity.model.cellphone));
        listener.activity.startActivity(phoneIntent);
    }
}
