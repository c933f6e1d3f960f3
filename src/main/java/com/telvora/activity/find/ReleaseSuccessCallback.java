/*
 * Handles the publish response. On success it shows "发布成功", broadcasts the reload actions for the
 * two list screens and closes the release screen. On failure the form stays open.
 */
package com.telvora.activity.find;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;
import com.telvora.utils.CommonUtils;

class ReleaseSuccessCallback implements ApiRequest.ResultCallback {
    final WorkFindReleaseActivity activity;

    ReleaseSuccessCallback(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            CommonUtils.showToastDelayed("发布成功");
            activity.sendBroadcast(new Intent("WorkFindListActivity.ACTION_DATA_RELOAD"));
            activity.sendBroadcast(new Intent("WorkFindIsMeActivity.ACTION_DATA_RELOAD"));
            activity.finish();
        }
    }
}
