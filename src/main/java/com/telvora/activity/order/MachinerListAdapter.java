/*
 * List adapter that fills each nearby-machiner row from a MachinerModel: name, trust score, order
 * count, machine name, location, distance and avatar. The row's call button does not dial; it
 * opens an explanatory dialog through MachinerPhoneCallClick.
 */
package com.telvora.activity.order;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MachinerModel;

class MachinerListAdapter extends ListItemAdapter<MachinerModel> {
    /**
     * Kept so row listeners can reach the activity's dialogs.
     */
    final NearbyMachinerListActivity activity;

    MachinerListAdapter(NearbyMachinerListActivity activity, Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, MachinerModel item, int position) {
        RoundedImageView iconView = (RoundedImageView) holder.findViewById(R.id.machiner_icon);
        TextView nameView = (TextView) holder.findViewById(R.id.machiner_name);
        TextView scoreView = (TextView) holder.findViewById(R.id.machiner_score);
        TextView orderCountView = (TextView) holder.findViewById(R.id.machiner_orders);
        TextView machineNameView = (TextView) holder.findViewById(R.id.machine_name);
        TextView locationView = (TextView) holder.findViewById(R.id.machine_location);
        TextView distanceView = (TextView) holder.findViewById(R.id.machine_mi);
        nameView.setText(item.userModel.name);
        scoreView.setText("信任分:" + item.userModel.trustScore + "分");
        orderCountView.setText("累计:" + item.userModel.orderCount + "单");
        // Expects every item to carry a myMachineModel, since its name and location are read
        // without a check.
        machineNameView.setText(item.myMachineModel.getName());
        locationView.setText(item.myMachineModel.location());
        distanceView.setText(item.getDistance());
        iconView.setOval(true);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default icon goes in first so a reused row never keeps another row's picture while
        // loadImage works.
        iconView.setImageResource(R.mipmap.icon_farmer_default);
        BaseActivity.loadImage(item.userModel.image, iconView, R.mipmap.icon_farmer_default);
        // A new listener is made on each bind, so a reused row never keeps a listener from an
        // earlier item.
        holder.findViewById(R.id.phone_call_btn).setOnClickListener(new MachinerPhoneCallClick(this));
    }
}
