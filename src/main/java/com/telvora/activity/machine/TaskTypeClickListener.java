/*
 * Hands the tapped task type to selectItem with true, which pairs it with the selected crop and
 * finishes the category layout's choice.
 */
package com.telvora.activity.machine;

import android.view.View;

import com.telvora.model.BaseItemModel;

class TaskTypeClickListener implements View.OnClickListener {
	final TaskTypeAdapter adapter;
	final BaseItemModel model;

	TaskTypeClickListener(TaskTypeAdapter adapter, BaseItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectItem(model, true);
	}
}
