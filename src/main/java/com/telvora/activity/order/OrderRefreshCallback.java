/*
 * After a successful request, calls requestOrderDetail on OrderDetialActivity to fetch the order
 * detail again. A failed response triggers no reload. Its body matches OrderReloadCallback.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

/**
 * 请求成功后获取最新订单信息
 */
class OrderRefreshCallback implements ApiRequest.ResultCallback {

    private OrderDetialActivity activity;

    OrderRefreshCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response= ApiRequest.parseResult(result,"");
        if(response.isSuccess()) activity.requestOrderDetail();
    }
}
