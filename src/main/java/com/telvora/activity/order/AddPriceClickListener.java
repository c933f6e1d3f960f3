/*
 * Handles taps on the add-price control by fetching price tags when the activity has none cached,
 * or by opening the picker straight away when it does.
 */
package com.telvora.activity.order;

import android.view.View;

class AddPriceClickListener implements View.OnClickListener {
	final OrderDetialActivity activity;
	
	AddPriceClickListener(OrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ((activity.tags.isEmpty())) {
			activity.requestPriceTags();
		} else {
			activity.showAddPricePicker();
		}
	}
}
