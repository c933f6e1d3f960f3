/*
 * Binds the rows of SelectionCropsActivity's single left list, which holds plain crops or task
 * types. The highlight shows only for items in selectedCrops, and each row gets a
 * CropItemClickListener.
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
class CropSelectionAdapter extends ListItemAdapter<BaseItemModel> {
	final SelectionCropsActivity activity;

	CropSelectionAdapter(SelectionCropsActivity activity, Context context,
			int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(InflatedViewHolder holder, BaseItemModel item,
			int position) {
		TextView nameView = ((TextView) holder.findViewById(R.id.name));
		nameView.setText(item.name);
		// Unlike CropCategoryAdapter, the first background is shown on every row.
		holder.findViewById(R.id.item_select_bg1).setVisibility(View.VISIBLE);
		// In multi-select mode, toggled entries are recolored here after the listener calls
		// notifyDataSetChanged.
		if (activity.selectedCrops.contains(item)) {
			holder.findViewById(R.id.item_select_bg2).setVisibility(
					View.VISIBLE);
			nameView.setTextColor(Color.parseColor("#4dc27c"));
		} else {
			holder.findViewById(R.id.item_select_bg2).setVisibility(View.GONE);
			nameView.setTextColor(Color.parseColor("#646464"));
		}
		holder.getItemView().setOnClickListener(
				new CropItemClickListener(this, item));
	}
}
