/*
 * Opens OrderDetialActivity for the row's order, passing holder.order under the "model" extra; the
 * order is read on each click, so it matches the latest bind.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.intelligentfarmers.BaseActivity;

class FarmerOrderRootClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final FarmerOrderItemHolder holder;
	
	FarmerOrderRootClickListener(FarmerOrderItemHolder holder, BaseActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        Intent i = new Intent(activity, OrderDetialActivity.class);
        i.putExtra("model", holder.order);
        activity.startActivity(i);
	}
}
