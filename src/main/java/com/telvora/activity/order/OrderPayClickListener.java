/*
 * On each tap, opens an OrderPayDialog for the displayed order, with null as its third argument.
 */
package com.telvora.activity.order;

import android.view.View;

import app.dialog.OrderPayDialog;

class OrderPayClickListener implements View.OnClickListener {
	final OrderDetialActivity activity;
	
	OrderPayClickListener(OrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderPayDialog d = new OrderPayDialog(activity, activity.order, null);
		d.show();
	}
}
