/*
 * Returns the tapped coupon in a CouponListActivity.CALL_BACK broadcast, then closes the coupon
 * list, so the broadcast is sent before the screen goes away.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.view.View;

import com.telvora.model.CouponModel;

class CouponSelectClickListener implements View.OnClickListener {
    final CouponModel model;
    final CouponAdapter adapter;

    CouponSelectClickListener(CouponAdapter adapter, CouponModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("CouponListActivity.CALL_BACK");
        // The coupon travels as an intent extra, so CouponModel must be a type putExtra accepts.
        intent.putExtra("model", this.model);
        this.adapter.host.activity.sendBroadcast(intent);
        this.adapter.host.activity.finish();
    }
}
