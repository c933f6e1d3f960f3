/*
 * Reloads the order detail through requestOrderDetail only when the response parses as a success.
 * Otherwise the detail view keeps its current data.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

/**
 * 请求成功后刷新订单详情
 */
class OrderReloadCallback implements ApiRequest.ResultCallback {

    private OrderDetialActivity activity;

    OrderReloadCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response= ApiRequest.parseResult(result,"");
        if(response.isSuccess()) activity.requestOrderDetail();
    }
}
