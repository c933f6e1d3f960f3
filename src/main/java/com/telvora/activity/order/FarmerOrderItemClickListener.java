package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.intelligentfarmers.BaseActivity;

class FarmerOrderItemClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final FarmerOrderItemHolder holder;
	
	FarmerOrderItemClickListener(FarmerOrderItemHolder holder, BaseActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // Same as FarmerOrderRootClickListener. holder.order is read at click time, so it
        // matches the latest bind.
        Intent i = new Intent(activity, OrderDetialActivity.class);
        i.putExtra("model", holder.order);
        activity.startActivity(i);
	}
}
