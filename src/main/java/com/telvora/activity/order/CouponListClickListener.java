/*
 * Opens CouponListActivity for the displayed order, passing its taskId under the "orderId" extra;
 * activity.order is read at tap time, so it must be set before any tap.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.mine.CouponListActivity;

class CouponListClickListener implements View.OnClickListener {
	final OrderDetialActivity activity;
	
	CouponListClickListener(OrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, CouponListActivity.class);
		i.putExtra("orderId", activity.order.taskId);
		activity.startActivity(i);
	}
}
