/*
 * Handles a loaded order detail. On success it replaces the activity's order with the parsed
 * "order" object. It then queues ReloadOrderListTask, which redraws the detail view and broadcasts
 * the order list reload. A failed reply leaves the current order in place.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;

import app.http.ApiRequest;
import app.http.ApiResponse;

class OrderDetailLoadCallback implements ApiRequest.ResultCallback { final OrderDetialActivity activity;

    OrderDetailLoadCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse detailRes = ApiRequest.parseResult(result, "");
        if (detailRes.isSuccess()) {
            activity.order = BaseActivity.parseOrder(detailRes.getJson().optJSONObject("order"));
            // The redraw is queued through the application's postDelayed with a delay of 1, not
            // run inside this callback.
            MyApplication.getInstance().postDelayed(new ReloadOrderListTask(this), 1L);
        }
    }
}
