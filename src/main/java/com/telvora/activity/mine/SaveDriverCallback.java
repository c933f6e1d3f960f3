/*
 * After a successful save, it broadcasts the driver-list reload action with status 2 and closes
 * the add screen. On failure nothing happens, so the user stays on the form.
 */
package com.telvora.activity.mine;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;

class SaveDriverCallback implements ApiRequest.ResultCallback{
     final MyDriverAddActivity activity;

    SaveDriverCallback(MyDriverAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            Intent intent = new Intent("MyDriverListActivity.LIST_RELOAD");
            intent.putExtra("status", 2);
            this.activity.sendBroadcast(intent);
            this.activity.finish();
        }
    }
}
