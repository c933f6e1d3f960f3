/*
 * Selects tab 2 on the coupon list screen, then calls loadMoreIfEmpty on the page held in
 * expiredPage.
 */
package com.telvora.activity.mine;

import android.view.View;

class CouponThirdTabClickListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponThirdTabClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTab(2);
        this.activity.expiredPage.loadMoreIfEmpty();
    }
}
