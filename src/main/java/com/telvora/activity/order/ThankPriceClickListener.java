package com.telvora.activity.order;

import android.view.View;

class ThankPriceClickListener implements View.OnClickListener {
	final OrderDetialActivity activity;
	
	ThankPriceClickListener(OrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the picker without the activity.tags check that AddPriceClickListener makes.
		activity.showAddPricePicker();
	}
}
