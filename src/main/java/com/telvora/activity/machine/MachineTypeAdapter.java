/*
 * Binds each JobTypeModel of SelectionMachineActivity to a row showing its device type's name and
 * banner image. It also attaches a MachineTypeClickListener, which decides where the choice goes
 * next.
 */
package com.telvora.activity.machine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.JobTypeModel;
import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

@SuppressWarnings("rawtypes")
class MachineTypeAdapter extends ListItemAdapter<JobTypeModel> {
	final SelectionMachineActivity activity;

	MachineTypeAdapter(SelectionMachineActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(InflatedViewHolder holder, JobTypeModel item, int position) {
		((TextView) holder.findViewById(R.id.typeName)).setText(item.deviceTypeModel.name);
		ImageView icon = (ImageView) holder.findViewById(R.id.typeImage);
		// The default type icon is passed as the fallback image resource.
		BaseActivity.loadImage(item.deviceTypeModel.bannerImage, icon, R.mipmap.icon_type_def);
		holder.getItemView().setOnClickListener(new MachineTypeClickListener(this, item));
	}
}
