/*
 * Handles the reply to submitting an evaluation. On success it refetches the order detail and
 * opens the evaluation success screen. A failed reply changes nothing.
 */
package com.telvora.activity.order;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;

class OrderEvaluateCallback implements ApiRequest.ResultCallback { final OrderDetialActivity activity;

    OrderEvaluateCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            activity.requestOrderDetail();
            activity.startActivity(new Intent(activity, EvaluationSuccessActivity.class));
        }
    }
}
