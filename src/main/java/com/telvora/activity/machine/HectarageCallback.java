/*
 * Handles the hectarage answer for DailyDetailActivity: on success it passes the "hectarage" value
 * as the first of six fillItems arguments, with the other five empty, and a failed response
 * changes nothing.
 */
package com.telvora.activity.machine;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;

class HectarageCallback implements ApiRequest.ResultCallback {
    final DailyDetailActivity activity;

    HectarageCallback(DailyDetailActivity activityVal) {
        activity = activityVal;
    }

    @Override
    public void callBack(String content) {
        ApiResponse response = ApiRequest.parseResult(content, "");

        if (response.isSuccess()) {
            String hectarage = BaseActivity.getStringOrEmpty(response.getJson(), "hectarage");

            activity.fillItems(hectarage, "", "", "", "", "");
        }
    }
}
