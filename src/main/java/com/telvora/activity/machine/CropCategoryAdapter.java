/*
 * Renders the crop categories in the left list of SelectionCropsActivity's two-list layout. Each
 * row is highlighted when its item is in the activity's selectedCrops, and taps go to a
 * CropCategoryClickListener that swaps the task types on the right.
 */
package com.telvora.activity.machine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.BaseItemModel;
import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

@SuppressWarnings("rawtypes")
class CropCategoryAdapter extends ListItemAdapter<BaseItemModel> {
	final SelectionCropsActivity activity;

	CropCategoryAdapter(SelectionCropsActivity activity, Context context,
			int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(InflatedViewHolder holder, BaseItemModel item,
			int position) {
		TextView nameView = ((TextView) holder.findViewById(R.id.name));
		nameView.setText(item.name);
		// The first selection background stays hidden here, though the crop and task-type adapters
		// show it; only the second background marks the chosen row.
		holder.findViewById(R.id.item_select_bg1).setVisibility(View.GONE);
		// The click listener clears selectedCrops before adding, so after a tap exactly one
		// category shows the highlight.
		if (activity.selectedCrops.contains(item)) {
			holder.findViewById(R.id.item_select_bg2).setVisibility(
					View.VISIBLE);
			nameView.setTextColor(Color.parseColor("#4dc27c"));
		} else {
			holder.findViewById(R.id.item_select_bg2).setVisibility(View.GONE);
			nameView.setTextColor(Color.parseColor("#646464"));
		}
		holder.getItemView().setBackgroundColor(Color.parseColor("#f5f5f5"));
		// A fresh listener is bound on every bind, so a recycled row always acts on the item it
		// currently shows.
		holder.getItemView().setOnClickListener(
				new CropCategoryClickListener(this, item));
	}
}
