/*
 * Handles one reply for a coupon tab: it parses couponList into CouponModel objects, merges them
 * into the page's coupons, closes the matching spinner and sets whether more pages remain.
 */
package com.telvora.activity.mine;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.CouponModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;

import org.json.JSONArray;

class CouponListCallback implements ApiRequest.ResultCallback {
    final CouponListActivity.CouponPage host;

    CouponListCallback(CouponListActivity.CouponPage host) {
        this.host = host;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // This stays empty on a failed reply or a missing couponList, yet the list and empty view
        // are still updated below.
        ArrayList loaded = new ArrayList();
        JSONArray couponList;
        if (response.isSuccess() && (couponList = response.getJson().optJSONArray("couponList")) != null) {
            loaded.addAll(JSON.parseArray(couponList.toString(), CouponModel.class));
        }

        // Page 1 replaces the list and ends a refresh; any later page appends and ends a
        // load-more.
        if (this.host.pageIndex == 1) {
            this.host.coupons.clear();
            this.host.refreshLayout.finishRefresh();
        } else {
            this.host.refreshLayout.finishLoadMore();
        }

        // The usable coupons of an order come in one reply, with no page to ask for next.
        if (loaded.size() < 10 || this.host.activity.orderId != null) {
            this.host.refreshLayout.setNoMoreData(true);
        } else {
            this.host.refreshLayout.setNoMoreData(false);
            // Only a full page of at least 10 advances pageIndex; for example, 10 coupons on page
            // 1 make the next load-more ask for page 2.
            ++this.host.pageIndex;
        }

        this.host.coupons.addAll(loaded);
        this.host.adapter.setItems(this.host.coupons);
        // The empty view follows the merged list, not only this reply.
        BaseActivity.setEmptyView(this.host.rootView.findViewById(R.id.empty_layout), "暂无优惠券信息", this.host.coupons.isEmpty());
    }
}
