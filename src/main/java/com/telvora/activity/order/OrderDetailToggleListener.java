package com.telvora.activity.order;

import android.view.View;

class OrderDetailToggleListener implements View.OnClickListener {
	final OrderDetialActivity activity;
	
	OrderDetailToggleListener(OrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the picker without the activity.tags check that OrderDetailActionListener makes.
		activity.showAddPricePicker();
	}
}
