/*
 * Selects tab 1 on the coupon list screen, then calls loadMoreIfEmpty on the page held in
 * usedPage.
 */
package com.telvora.activity.mine;

import android.view.View;

class CouponSecondTabClickListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponSecondTabClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTab(1);
        this.activity.usedPage.loadMoreIfEmpty();
    }
}
