/*
 * Submit button listener that runs checkLogin and hands it a ReleaseOrderSubmitCallback carrying
 * this click back to the activity.
 */
package com.telvora.activity.order;

import android.view.View;

class ReleaseOrderConfirmClick implements View.OnClickListener {
	final ReleaseOrderActivity activity;

	ReleaseOrderConfirmClick(ReleaseOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.checkLogin(new ReleaseOrderSubmitCallback(this));
	}
}
