/*
 * Handles one page of the driver's order list reply. Page 1 replaces orders and ends a refresh,
 * while later pages append and end a load-more; fewer than 10 results stop paging.
 */
package com.telvora.activity.mine;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;

class OrderListCallback implements ApiRequest.ResultCallback {
    final MyDriverOrderListActivity activity;

    OrderListCallback(MyDriverOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        ArrayList loaded = new ArrayList();
        if (response.isSuccess()) {
            // Parsing is delegated to BaseActivity.parseOrderList; a failed reply adds nothing but
            // still updates paging and the empty view.
            loaded.addAll(BaseActivity.parseOrderList(response));
        }

        if (this.activity.pageIndex == 1) {
            this.activity.orders.clear();
            this.activity.refreshLayout.finishRefresh();
        } else {
            this.activity.refreshLayout.finishLoadMore();
        }

        if (loaded.size() < 10) {
            this.activity.refreshLayout.setNoMoreData(true);
        } else {
            this.activity.refreshLayout.setNoMoreData(false);
            // With exactly 10 orders pageIndex moves on, so the next load-more fetches the
            // following page.
            ++this.activity.pageIndex;
        }

        this.activity.orders.addAll(loaded);
        this.activity.adapter.setItems(this.activity.orders);
        BaseActivity.setEmptyView(this.activity.findViewById(R.id.empty_layout), "暂无订单", this.activity.orders.isEmpty());
    }
}
