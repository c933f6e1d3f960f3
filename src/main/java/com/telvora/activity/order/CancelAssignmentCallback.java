/*
 * Handles the reply to cancelling an assignment. On success it asks the order detail screen to
 * fetch the order again so the view matches the server. A failed reply is ignored.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

class CancelAssignmentCallback implements ApiRequest.ResultCallback { final OrderDetialActivity activity;

    CancelAssignmentCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            activity.requestOrderDetail();
        }
    }
}
