/*
 * Handles the discount lookup response for the release-order screen: a successful reply stores its
 * discountDesc as the activity's remark and shows it in the discount text view.
 */
package com.telvora.activity.order;

import android.view.View;

import app.http.ApiRequest;
import app.http.ApiResponse;

class DiscountCallback implements ApiRequest.ResultCallback {
    final ReleaseOrderActivity activity;

    DiscountCallback(ReleaseOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // Stays empty on failure, so a failed lookup clears any earlier text but leaves the view's
        // visibility as it was.
        String text = "";
        if (response.isSuccess()) {
            activity.remark = response.getJson().optString("discountDesc");
            activity.discountDescText.setVisibility(View.VISIBLE);
            text = activity.remark;
        }
        activity.discountDescText.setText(text);
    }
};
