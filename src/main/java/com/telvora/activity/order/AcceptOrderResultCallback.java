/*
 * Handles the server's reply to accepting an order. On success it tells the acceptable-order list
 * to drop that order, opens the success screen with the order, and closes the detail screen. A
 * failed reply changes nothing.
 */
package com.telvora.activity.order;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;

class AcceptOrderResultCallback implements ApiRequest.ResultCallback { final AcceptableOrderDetailActivity activity;

    AcceptOrderResultCallback(AcceptableOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            Intent reloadIntent = new Intent("AcceptableOrderListActivity.ACTION_DATA_RELOAD");
            // The taskId lets AcceptableOrderReloadReceiver find and remove the matching row from
            // the list.
            reloadIntent.putExtra("orderId", activity.order.taskId);
            activity.sendBroadcast(reloadIntent);
            Intent intent = new Intent(activity, AcceptOrderSuccessActivity.class);
            intent.putExtra("model", activity.order);
            activity.startActivity(intent);
            // The success screen starts first, then the detail screen closes.
            activity.finish();
        }
    }
}
