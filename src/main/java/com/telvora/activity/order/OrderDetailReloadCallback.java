/*
 * Handles a refetched order detail. On success it swaps in the parsed "order" object as the
 * activity's order. It then queues ReloadOrderDetailTask to redraw the view and broadcast the list
 * reload. A failed reply leaves the old order shown.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;

import app.http.ApiRequest;
import app.http.ApiResponse;

class OrderDetailReloadCallback implements ApiRequest.ResultCallback { final OrderDetialActivity activity;

    OrderDetailReloadCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse detailRes = ApiRequest.parseResult(result, "");
        if (detailRes.isSuccess()) {
            activity.order = BaseActivity.parseOrder(detailRes.getJson().optJSONObject("order"));
            // The order is assigned before the task is queued, so initOrderView reads the new
            // model.
            MyApplication.getInstance().postDelayed(new ReloadOrderDetailTask(this), 1L);
        }
    }
}
