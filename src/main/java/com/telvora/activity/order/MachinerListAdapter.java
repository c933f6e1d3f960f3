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

/**
 * Binds one MachinerModel per row, so userModel and myMachineModel must both be set.
 */
class MachinerListAdapter extends ListItemAdapter<MachinerModel> {
    final NearbyMachinerListActivity activity;

    MachinerListAdapter(NearbyMachinerListActivity activity, Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, MachinerModel item, int position) {
        RoundedImageView imageView0 = (RoundedImageView) holder.findViewById(R.id.machiner_icon);
        TextView textView0 = (TextView) holder.findViewById(R.id.machiner_name);
        TextView textView1 = (TextView) holder.findViewById(R.id.machiner_score);
        TextView textView2 = (TextView) holder.findViewById(R.id.machiner_orders);
        TextView textView3 = (TextView) holder.findViewById(R.id.machine_name);
        TextView textView4 = (TextView) holder.findViewById(R.id.machine_location);
        TextView textView5 = (TextView) holder.findViewById(R.id.machine_mi);
        textView0.setText(item.userModel.name);
        // For example, trustScore 95 and orderCount 12 show as "信任分:95分" and "累计:12单".
        textView1.setText("信任分:" + item.userModel.trustScore + "分");
        textView2.setText("累计:" + item.userModel.orderCount + "单");
        textView3.setText(item.myMachineModel.getName());
        textView4.setText(item.myMachineModel.location());
        textView5.setText(item.getDistance());
        imageView0.setOval(true);
        imageView0.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default icon goes in first so a reused row never keeps another row's picture while
        // loadImage works.
        imageView0.setImageResource(R.mipmap.icon_farmer_default);
        BaseActivity.loadImage(item.userModel.image, imageView0, R.mipmap.icon_farmer_default);
        // Every row gets the same notice-only listener, whatever its position.
        holder.findViewById(R.id.phone_call_btn).setOnClickListener(new MachinerPhoneCallClick(this));
    }
}
