/*
 * Binds the right-hand task-type rows of SelectionCropsActivity's category layout, naming each row
 * and attaching a TaskTypeClickListener. Unlike the other crop adapters it draws no selection
 * highlight, since a tap finishes the choice at once.
 */
package com.telvora.activity.machine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.BaseItemModel;
import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

@SuppressWarnings("rawtypes")
class TaskTypeAdapter extends ListItemAdapter<BaseItemModel> {
	final SelectionCropsActivity activity;

	TaskTypeAdapter(SelectionCropsActivity activity, Context context,
			int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(InflatedViewHolder holder, BaseItemModel item,
			int position) {
		((TextView) holder.findViewById(R.id.name)).setText(item.name);
		holder.findViewById(R.id.item_select_bg1).setVisibility(View.VISIBLE);
		holder.getItemView().setOnClickListener(
				new TaskTypeClickListener(this, item));
	}
}
