/*
 * Reloads the order detail after any successful request; a failed response changes nothing.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;

class OrderDetailRefreshCallback implements ApiRequest.RequestCallback {
    final OrderDetialActivity activity;

    OrderDetailRefreshCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String json) {
        if (ApiRequest.parseResult(json, "").isSuccess()) {
            this.activity.requestOrderDetail();
        }
    }
}
