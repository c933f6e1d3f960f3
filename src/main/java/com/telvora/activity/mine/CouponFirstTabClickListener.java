/*
 * Selects tab 0 on the coupon list screen, then calls loadMoreIfEmpty on the page held in
 * unusedPage.
 */
package com.telvora.activity.mine;

import android.view.View;

class CouponFirstTabClickListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponFirstTabClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTab(0);
        this.activity.unusedPage.loadMoreIfEmpty();
    }
}
