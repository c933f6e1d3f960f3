/*
 * On a successful response, parses the returned "order" object into OrderDetialActivity.order and
 * schedules OrderReloadTask to redraw the detail view. A failed response changes nothing.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;

/**
 * 订单详情加载回调
 */
class BookMachineCallback implements ApiRequest.ResultCallback {

    OrderDetialActivity activity;

    BookMachineCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response= ApiRequest.parseResult(result,"");
        if(response.isSuccess()){
            activity.order= BaseActivity.parseOrder(response.getJson().optJSONObject("order"));

            // order is assigned before the task is posted, so the task sees the new order. The
            // rebuild runs 1 ms later through the application's postDelayed rather than inside
            // this callback.
            MyApplication.getInstance().postDelayed(new OrderReloadTask(this),1L);
        }
    }
}
