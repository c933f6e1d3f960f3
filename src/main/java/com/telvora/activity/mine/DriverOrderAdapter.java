/*
 * Binds an order row in the driver order list: the farm user's avatar, name, trust score and
 * acreage, plus three label/value items. The machine and worked-area items first get empty values,
 * and are then filled from the order's entry for the screen's driver when such an entry exists.
 * Tapping a row opens the order detail screen.
 */
package com.telvora.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;
import com.telvora.model.UserToMachineListModel;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

class DriverOrderAdapter extends ListItemAdapter<OrderModel> {
    final MyDriverOrderListActivity activity;

    DriverOrderAdapter(MyDriverOrderListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    /**
     * Sets the title and value of one label/value item; only the 农机信息 item has its value colored
     * green.
     */
    private void bindItem(View itemView, String title, String value) {
        ((TextView)itemView.findViewById(R.id.item_title)).setText(title);
        TextView valueView = (TextView)itemView.findViewById(R.id.item_value);
        valueView.setText(value);
        if (title.equals("农机信息")) {
            valueView.setTextColor(Color.parseColor("#02a044"));
        }

    }

    @Override
    public void convert(InflatedViewHolder holder, OrderModel model, int position) {
        RoundedImageView iconView = (RoundedImageView)holder.findViewById(R.id.user_icon);
        TextView nameView = (TextView)holder.findViewById(R.id.user_name);
        TextView scoreView = (TextView)holder.findViewById(R.id.user_score);
        TextView hectarageView = (TextView)holder.findViewById(R.id.order_allmu);
        model.loadUserToMachineListStatus();
        BaseActivity.loadAvatar(model.farmUser.image, iconView, R.mipmap.icon_farmer_default);
        nameView.setText(model.farmUser.name);
        scoreView.setText("信任分:" + model.stringEmptyIs0(model.farmUser.trustScore) + "分");
        hectarageView.setText(model.taskHectarage + "亩");
        // These empty values remain when no entry matches the driver, or when the entry has no
        // machine or no task records.
        this.bindItem(holder.findViewById(R.id.item1), "农机信息", "");
        this.bindItem(holder.findViewById(R.id.item2), "作业亩数", "");
        // The lookup uses the driver held by the activity, so each order shows that driver's
        // machine and area only.
        UserToMachineListModel machineList = model.getUserToMachineListModelByDriverId(this.activity.driver.id);
        if (machineList != null) {
            if (machineList.machineModel != null) {
                this.bindItem(holder.findViewById(R.id.item1), "农机信息", machineList.machineModel.getName());
            }

            if (machineList.hasTaskRecordList()) {
                this.bindItem(holder.findViewById(R.id.item2), "作业亩数", machineList.totalHectarage());
            }
        }

        // item3 puts the reservation-to-finish time range in its title slot and leaves the value
        // empty.
        this.bindItem(holder.findViewById(R.id.item3), model.reservationTime + " 至 " + model.finishTime, "");
        holder.getItemView().setOnClickListener(new OrderDetailClickListener(this, model));
    }
}
