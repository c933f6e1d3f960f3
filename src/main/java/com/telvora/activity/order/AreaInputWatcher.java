package com.telvora.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the area field of the release form and recomputes the total price (unit price × area)
 * after every edit.
 */
class AreaInputWatcher implements TextWatcher {
	final ReleaseOrderActivity activity;

	AreaInputWatcher(ReleaseOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.recalcPrice();
	}
}
