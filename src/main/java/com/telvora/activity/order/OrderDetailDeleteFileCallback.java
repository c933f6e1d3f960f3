/*
 * After a successful request, deletes the log file named by FloatWindowService from the activity's
 * private files and reloads the order detail; a failed response leaves both untouched.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;

import com.telvora.floatwindow.FloatWindowService;

class OrderDetailDeleteFileCallback implements ApiRequest.RequestCallback {
    final OrderDetialActivity activity;

    OrderDetailDeleteFileCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String json) {
        if (ApiRequest.parseResult(json, "").isSuccess()) {
            this.activity.deleteFile(FloatWindowService.getLogFileName());
            this.activity.requestOrderDetail();
        }
    }
}
