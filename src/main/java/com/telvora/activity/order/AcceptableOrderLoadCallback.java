/*
 * Handles one page of the acceptable-order list response for AcceptableOrderListActivity. It
 * merges the parsed orders into the activity's shared orders list and ends the refresh or
 * load-more on the refresh layout. Page 1 replaces the list and later pages append to it.
 */
package com.telvora.activity.order;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

/**
 * 加载可接订单列表回调
 */
class AcceptableOrderLoadCallback implements ApiRequest.ResultCallback{

    private AcceptableOrderListActivity activity;

    AcceptableOrderLoadCallback(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response=ApiRequest.parseResult(result,"");

        List list=new ArrayList<>();
        // A failed response leaves list empty, so it is treated as a short last page below.
        if(response.isSuccess()) list.addAll(BaseActivity.parseOrderList(response));

        if(activity.page==1){
            activity.orders.clear();
            activity.refreshLayout.finishRefresh();
        }
        else activity.refreshLayout.finishLoadMore();

        // Ten items count as a full page. For example, if page 1 returns 10 orders, page moves to
        // 2. If that page then returns 4, they are appended and further loading is turned off.
        if(list.size()<10) activity.refreshLayout.setNoMoreData(true);
        else {
            activity.refreshLayout.setNoMoreData(false);
            activity.page++;
        }

        activity.orders.addAll(list);
        activity.adapter.setItems(activity.orders);

        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout),"暂无订单",activity.orders.isEmpty());
    }
}
