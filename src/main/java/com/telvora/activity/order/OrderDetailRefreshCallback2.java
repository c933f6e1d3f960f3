package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

class OrderDetailRefreshCallback2 implements ApiRequest.ResultCallback { final OrderDetialActivity activity;

    OrderDetailRefreshCallback2(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // Only a successful response fetches the detail again. A failure changes nothing.
        if (response.isSuccess()) {
            activity.requestOrderDetail();
        }
    }
}
