/*
 * Result callback that ignores its value and opens CouponListActivity from the given activity,
 * which stays underneath.
 */
package com.telvora.intelligentfarmers;

import android.content.Intent;

import com.telvora.activity.mine.CouponListActivity;

class CouponListCallback implements BaseActivity.ResultCallback {
    final BaseActivity activity;

    CouponListCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object content) {
        activity.startActivity(new Intent(activity, CouponListActivity.class));
    }
}
