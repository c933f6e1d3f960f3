/*
 * Handles the farmer order-list reply. On success it replaces pageView.orderList with the parsed
 * orders, leaving out any order whose orderComment() is true.
 */
package com.telvora.activity.mainpage;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.OrderModel;

import java.util.List;

import app.http.ApiRequest;
import app.http.ApiResponse;

class OrderListCallback implements ApiRequest.ResultCallback {
    final FarmerPageView pageView;

    OrderListCallback(FarmerPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void callBack(String data) {
        ApiResponse resp = ApiRequest.parseResult(data, "");
        if (resp.isSuccess()) {
            List<OrderModel> orderList = BaseActivity.parseOrderList(resp);
            // The list is cleared only on success, so a failed reply keeps the previous orders.
            pageView.orderList.clear();
            for(int i=0;i<orderList.size();i++){
                if(!orderList.get(i).orderComment()){
                    pageView.orderList.add(orderList.get(i));
                }

            }
        }
        // Runs on success and failure alike: the order section is redrawn and the pull-to-refresh
        // is ended either way.
        pageView.refreshOrderSection();
        pageView.refreshLayout.finishRefresh();
    }
}
