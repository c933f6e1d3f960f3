/*
 * Runs with the result of the call confirmation for one row of the driver list and dials that
 * row's driver.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.net.Uri;

import com.telvora.intelligentfarmers.BaseActivity;

class CallDriverCallback implements BaseActivity.ResultCallback {
    final DriverCallClickListener item;

    CallDriverCallback(DriverCallClickListener owner) {
        item = owner;
    }

    @Override
    public void onResult(Object result) {
        // The number comes from the model the row listener captured, so each row dials its own
        // driver rather than a shared selection.
        Intent phoneIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("tel:" + item.model.cellphone));
        item.adapter.activity.startActivity(phoneIntent);
    }
}
