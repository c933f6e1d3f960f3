/*
 * Turns a coupon-list reply into at most one coupon. The result is the first couponList entry, or
 * null when the reply failed or the list is missing or empty. That result is handed to the
 * listener.
 */
package com.telvora.activity.mine;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.CouponModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;

import org.json.JSONArray;

final class SingleCouponCallback implements ApiRequest.ResultCallback {
    final BaseActivity.ResultCallback listener;

    SingleCouponCallback(BaseActivity.ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        ArrayList coupons = new ArrayList();
        JSONArray couponList;
        if (response.isSuccess() && (couponList = response.getJson().optJSONArray("couponList")) != null) {
            coupons.addAll(JSON.parseArray(couponList.toString(), CouponModel.class));
        }

        // Only index 0 is used; any further coupons in the reply are parsed and then dropped.
        CouponModel coupon = coupons.isEmpty() ? null : (CouponModel) coupons.get(0);
        // The listener is called on every reply, including failures, so it must accept null.
        this.listener.onResult(coupon);
    }
}
