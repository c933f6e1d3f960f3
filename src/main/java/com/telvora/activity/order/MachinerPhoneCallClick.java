package com.telvora.activity.order;

import android.view.View;

/**
 * Never dials; it only tells the user that calls open after the owner accepts the order.
 */
class MachinerPhoneCallClick implements View.OnClickListener {
	final MachinerListAdapter adapter;

	MachinerPhoneCallClick(MachinerListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.showConfirmDialog(new EmptyCallback(this), "机主接单后，才可打电话", "请耐心等待机主接单！", null, "确定");
	}
}
