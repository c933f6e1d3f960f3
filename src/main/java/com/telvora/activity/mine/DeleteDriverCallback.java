/*
 * Handles the server reply to a driver deletion: a failed result does nothing, while a successful
 * one tells the list screen to drop the driver and closes the detail screen.
 */
package com.telvora.activity.mine;

import android.content.Intent;

import app.http.ApiRequest;

class DeleteDriverCallback implements ApiRequest.ResultCallback {
    final MyDriverDetailActivity activity;
    DeleteDriverCallback(MyDriverDetailActivity owner) {
        activity = owner;
    }

    @Override
    public void callBack(String result) {
        if (!ApiRequest.parseResult(result, "").isSuccess())
            return;

        // 更新列表
        Intent reloadIntent = new Intent("MyDriverListActivity.LIST_RELOAD");
        // Status 1 makes DriverListReloadReceiver remove the list entry whose id matches this
        // model.
        reloadIntent.putExtra("status", 1);
        reloadIntent.putExtra("model", activity.model);
        activity.sendBroadcast(reloadIntent);

        // Finishing returns to the list, which has already been sent the removal.
        activity.finish();
    }
}
