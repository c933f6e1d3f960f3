/*
 * Takes one page of the order list response for MyOrderListActivity. Page 1 replaces the held
 * orders and later pages append. The refresh layout is told whether more pages remain, and the
 * empty view is updated.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

class MachinerOrderListCallback implements ApiRequest.ResultCallback {
    final MyOrderListActivity activity;
    MachinerOrderListCallback(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // A failed response leaves this list empty, so it is handled as a short, final page.
        List list = new ArrayList();
        if (response.isSuccess()) {
            list.addAll(BaseActivity.parseOrderList(response));
        }
        // pageIndex still names the page just asked for, because it only advances further down.
        if (this.activity.pageIndex == 1) {
            this.activity.orders.clear();
            this.activity.refreshLayout.finishRefresh();
        } else {
            this.activity.refreshLayout.finishLoadMore();
        }
        // a page shorter than 10 items is the last one
        if (list.size() < 10) {
            this.activity.refreshLayout.setNoMoreData(true);
        } else {
            this.activity.refreshLayout.setNoMoreData(false);
            // Only a full page of 10 advances pageIndex. With 20 orders, pages 1 and 2 are full
            // and an empty page 3 ends loading.
            this.activity.pageIndex = this.activity.pageIndex + 1;
        }
        this.activity.orders.addAll(list);
        this.activity.adapter.setItems(this.activity.orders);
        // The empty view gets an empty message and shows only when no orders are held.
        BaseActivity.setEmptyView(this.activity.findViewById(R.id.empty_layout), "", this.activity.orders.isEmpty());
    }

}
