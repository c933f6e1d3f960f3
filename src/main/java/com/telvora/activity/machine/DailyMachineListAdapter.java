/*
 * Binds each machine row on the daily-report picker: icon, name, plate and purchase date. Each
 * row's click goes to DailyMachineClickListener, built with this adapter and the row's model.
 */
package com.telvora.activity.machine;

import android.content.Context;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;

class DailyMachineListAdapter extends ListItemAdapter<MyMachineModel> {

    /**
     * Used to reach resources for the format strings. The context passed to super is a separate
     * argument, though the activity passes itself for both.
     */
    final DailyMachineListActivity activity;

    DailyMachineListAdapter(DailyMachineListActivity activity, Context context, int layoutRes) {
        super(context, layoutRes);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, MyMachineModel model, int position) {
        RoundedImageView iconType = (RoundedImageView) holder.findViewById(R.id.icon_type);
        // Falls back to icon_type_def for the machine-type icon.
        BaseActivity.loadAvatar(model.deviceTypeColumnImage(), iconType, R.mipmap.icon_type_def);
        TextView machineName = (TextView) holder.findViewById(R.id.machine_name);
        TextView machineNumber = (TextView) holder.findViewById(R.id.machine_number);
        TextView machineBuyTime = (TextView) holder.findViewById(R.id.machine_buyTime);
        machineName.setText(model.getName());
        machineNumber.setText(String.format(activity.getResources().getString(R.string.cph), model.platenum));
        // Shows the purchase date through the gmsj format. The detail screen header shows
        // deviceNumber in this position instead.
        machineBuyTime.setText(String.format(activity.getResources().getString(R.string.gmsj), model.buydate));

        // A new listener is made on every bind, so a reused row view always carries the model it
        // currently shows.
        holder.getItemView().setOnClickListener(new DailyMachineClickListener(this, model));

    }
}
