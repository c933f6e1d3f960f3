/*
 * Binds MyMachineModel rows in one tab of the machine chooser. Tab type 0 shows the plate number
 * in the number slot and the purchase date below it. Any other tab type shows the owner in that
 * slot and moves the plate number below. The delete control is hidden, and a row tap goes to
 * MachineItemClickListener, which reaches the tab through host.
 */
package com.telvora.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

class MachineListAdapter extends ListItemAdapter<MyMachineModel> {
    /**
     * The owning tab supplies tabType, which picks the row layout, and the activity used for
     * resources and dialogs.
     */
    final OrderAcceptChooseMachineActivity.MachineTab host;

    MachineListAdapter(OrderAcceptChooseMachineActivity.MachineTab host, Context context, int layoutId) {
        super(context, layoutId);
        this.host = host;
    }

    @Override
    public void convert(InflatedViewHolder vh, MyMachineModel item, int index) {
        TextView machine_name = (TextView) vh.findViewById(R.id.machine_name);
        TextView machine_number = (TextView) vh.findViewById(R.id.machine_number);
        TextView machine_buyTime = (TextView) vh.findViewById(R.id.machine_buyTime);
        TextView machine_address = (TextView) vh.findViewById(R.id.machine_address);
        // counter starts empty and receives exactly one formatted line, whichever branch runs.
        String counter = "";
        machine_name.setText(item.toolName);
        if (host.tabType == 0) {
            // Each resource string is a format pattern that String.format fills with a single
            // field value.
            machine_number.setText(String.format(host.activity.getResources().getString(R.string.cph), item.platenum));
            counter = counter + String.format(host.activity.getResources().getString(R.string.gmsj), item.buydate);
        } else {
            machine_number.setText(String.format(host.activity.getResources().getString(R.string.jizhu), item.owner));
            counter = counter + String.format(host.activity.getResources().getString(R.string.cph), item.platenum);
        }
        machine_buyTime.setText(counter);
        machine_address.setText(item.address);
        vh.findViewById(R.id.machine_delete).setVisibility(View.GONE);
        vh.getItemView().setOnClickListener(new MachineItemClickListener(this, item));
    }
}
