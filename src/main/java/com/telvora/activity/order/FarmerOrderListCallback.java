/*
 * Applies one page of the order-list response to MyOrderListActivity. Parsed orders are merged
 * into the activity's shared orders list, and the matching refresh or load-more spinner is closed.
 * The page counter advances only when a full page came back. The adapter and the empty view are
 * then redrawn from the accumulated list, not just the new page.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

class FarmerOrderListCallback implements ApiRequest.ResultCallback {
    final MyOrderListActivity activity;

    FarmerOrderListCallback(MyOrderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        List<OrderModel> list = new ArrayList<OrderModel>();
        if (response.isSuccess()) {
            list.addAll(BaseActivity.parseOrderList(response));
        }
        // Page 1 means a pull-to-refresh, so old rows are dropped before this page is appended.
        if (activity.pageIndex == 1) {
            activity.orders.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }
        // Fewer than 10 rows marks the last page. For example, 7 rows turns off load-more, while
        // exactly 10 rows keeps it on and moves pageIndex from 1 to 2. A failed response yields 0
        // rows and also stops load-more.
        if (list.size() < 10) {
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.refreshLayout.setNoMoreData(false);
            activity.pageIndex++;
        }
        activity.orders.addAll(list);
        activity.adapter.setItems(activity.orders);
        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无订单", activity.orders.isEmpty());
    }
};
