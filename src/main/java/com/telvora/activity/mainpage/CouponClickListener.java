package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.mine.CouponListActivity;

/**
 * Opens the coupon list, then calls closeDrawerLater on the main activity, like the statistics and
 * settings listeners.
 */
class CouponClickListener implements View.OnClickListener {

    final MainActivity activity;

    CouponClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CouponListActivity.class));
        this.activity.closeDrawerLater();
    }
}
