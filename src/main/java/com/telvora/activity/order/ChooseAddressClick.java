/*
 * Opens the address search screen with its map shown and tells it which action to broadcast its
 * choice under.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

class ChooseAddressClick implements View.OnClickListener {
	final ReleaseOrderActivity activity;

	ChooseAddressClick(ReleaseOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, AcceptableOrderSearchActivity.class);
		intent.putExtra("HasMap", true);
		// The same action string ChooseResultReceiver tests for, so a chosen address is routed
		// back through that receiver.
		intent.putExtra("backAction", "ACTION_CHOOSE_ADDRESS_BACK_2");
		this.activity.startActivity(intent);
	}
}
