/*
 * Sets a fixed hint on the given view when the coupon result is null; a non-null result leaves the
 * view untouched.
 */
package com.telvora.activity.order;

import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;

class CouponHintCallback implements BaseActivity.ResultCallback {
	final OrderDetialActivity activity;
	final TextView hintView;
	
	CouponHintCallback(OrderDetialActivity activity, TextView hintView) {
		this.activity = activity;
		this.hintView = hintView;
	}

	@Override
	public void onResult(Object result) {
		if (result == null) {
			hintView.setHint("暂无可用优惠券");
		}
	}
}
