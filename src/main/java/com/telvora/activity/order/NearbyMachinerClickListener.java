/*
 * Opens NearbyMachinerListActivity, passing activity.order as read at tap time under the "model"
 * extra.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

class NearbyMachinerClickListener implements View.OnClickListener {
	final OrderDetialActivity activity;
	
	NearbyMachinerClickListener(OrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        Intent i = new Intent(activity, NearbyMachinerListActivity.class);
        i.putExtra("model", activity.order);
        activity.startActivity(i);
	}
}
