/*
 * Binds each driver model to a row of the driver list, filling avatar, name, phone, join time and
 * order count and attaching two click handlers. ListItemAdapter calls convert for each row with
 * its holder, model and position. Both handlers capture the row's model, so a tap on the phone
 * button or the row acts on that driver. The adapter keeps the owning list activity so the
 * handlers can show dialogs and start screens from it.
 */
package com.telvora.activity.mine;

import android.content.Context;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

class DriverListAdapter extends ListItemAdapter<Farm_Machine_UserModel> {
    final MyDriverListActivity activity;

    DriverListAdapter(MyDriverListActivity owner, Context context, int layoutResource) {
        super(context, layoutResource);
        activity = owner;
    }

    @Override
    public void convert(InflatedViewHolder holder, Farm_Machine_UserModel model, int position) {
        final RoundedImageView icon = holder.findViewById(R.id.user_icon);
        BaseActivity.loadAvatar(model.image, icon,R.mipmap.icon_farmer_default);
        final TextView name = holder.findViewById(R.id.user_name);
        name.setText(model.name);
        final TextView tel = holder.findViewById(R.id.user_cellphone);
        tel.setText(model.cellphone);
        final TextView createTime = holder.findViewById(R.id.user_create_time);
        // The join time and order count are shown after fixed labels, concatenated as they come
        // from the model.
        createTime.setText("加入时间：" + model.createTime);
        final TextView orderCount = holder.findViewById(R.id.order_count);
        orderCount.setText("接单数：" + model.driverordercount);

        // Listeners are replaced on each bind so a row's handlers refer to the model just bound,
        // not to one from an earlier bind of the same view.
        holder.findViewById(R.id.phone_call_btn)
                .setOnClickListener(new DriverCallClickListener(this, model));

        holder.getItemView().setOnClickListener(new DriverDetailClickListener(this, model));
    }
}
