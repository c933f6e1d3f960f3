/*
 * Handles the order-list reply for the machiner page. It keeps the orders for which orderComment()
 * is false and offers a work float window for each status "3" order among them. Float-window
 * tracking stops unless one of those calls reports a window. The order section is redrawn and the
 * pull-to-refresh is finished after every reply, failed or not.
 */
package com.telvora.activity.mainpage;

import com.telvora.activity.order.OrderDetialActivity;
import com.telvora.floatwindow.FloatWindowService;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.OrderModel;

import java.util.List;

import app.http.ApiRequest;
import app.http.ApiResponse;

class LoadOrdersCallback implements ApiRequest.ResultCallback {
     final MachinerPageView pageView;

    LoadOrdersCallback(MachinerPageView view) {
        pageView = view;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        boolean hasWorkOrder = false;
        if (response.isSuccess()) {
            List<OrderModel> parseOrderList = BaseActivity.parseOrderList(response);
            // On failure the list is left as it was; on success it is cleared before refilling, so
            // orders that are filtered out disappear.
            pageView.orderList.clear();
            for (int i = 0; i < parseOrderList.size(); i++) {
                if (!(parseOrderList.get(i)).orderComment()) {
                    pageView.orderList.add(parseOrderList.get(i));
                    // Any status "3" order that shows the window keeps hasWorkOrder true.
                    if ((parseOrderList.get(i)).status.equals("3")) {
                        hasWorkOrder |= OrderDetialActivity.showWorkFloatWindowIfActive(pageView.getContext(), parseOrderList.get(i));
                    }
                }
            }
        }
        // This is also reached on failure, where hasWorkOrder is still false, so a failed request
        // stops tracking too.
        if (!hasWorkOrder) {
            FloatWindowService.stopTracking(pageView.getContext());
        }
        pageView.refreshOrderSection();
        pageView.refreshLayout.finishRefresh();
    }
}
