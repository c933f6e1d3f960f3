/*
 * Flags the order list for reloading when the "MyOrderListActivity.DATA_RELOAD" broadcast arrives;
 * the refresh itself waits for the activity's next onResume.
 */
package com.telvora.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderDataReloadReceiver extends BroadcastReceiver {
	final MyOrderListActivity activity;
	
	OrderDataReloadReceiver(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("MyOrderListActivity.DATA_RELOAD")) {
			activity.needReload = true;
		}
	}
}
