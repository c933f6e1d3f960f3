/*
 * Handles the server reply to a take-orders change: a successful result stores the requested
 * status in the detail model, redraws the switch and broadcasts the updated model to the list.
 */
package com.telvora.activity.mine;

import android.content.Intent;

import app.http.ApiRequest;

class SetTakeCallback implements ApiRequest.ResultCallback {
    final MyDriverDetailActivity activity;
    final String status;
    SetTakeCallback(MyDriverDetailActivity owner, String status) {
        this.activity = owner;
        this.status = status;
    }

    @Override
    public void callBack(String result) {
        if (!ApiRequest.parseResult(result, "").isSuccess())
            return;

        // The model is changed only here, after success, so a failed request leaves the switch
        // showing the old value.
        activity.model.istake = status;
        activity.refreshTakeButton();

        // 更新列表
        Intent reloadIntent = new Intent("MyDriverListActivity.LIST_RELOAD");
        // Status 0 makes the list receiver replace the entry with the same id.
        reloadIntent.putExtra("status", 0);
        reloadIntent.putExtra("model", activity.model);
        activity.sendBroadcast(reloadIntent);
    }
}
