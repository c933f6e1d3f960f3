/*
 * Binds machine rows for either section of MyMachineListActivity, and the section's type chooses
 * what the two info lines show. Each bind attaches a delete listener and a detail-opening listener
 * that capture the row's model.
 */
package com.telvora.activity.machine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;

class MyMachineAdapter extends ListItemAdapter<MyMachineModel> {

    final MyMachineListActivity.MachineListSection section;

    MyMachineAdapter(MyMachineListActivity.MachineListSection section, Context context, int layoutRes) {
        super(context, layoutRes);
        this.section = section;
    }

    @Override
    public void convert(InflatedViewHolder holder, MyMachineModel model, int position) {
        TextView machineName = (TextView) holder.findViewById(R.id.machine_name);
        TextView machineNumber = (TextView) holder.findViewById(R.id.machine_number);
        TextView machineBuyTime = (TextView) holder.findViewById(R.id.machine_buyTime);
        TextView machineAddress = (TextView) holder.findViewById(R.id.machine_address);
        machineName.setText(model.getName());
        // Type 0 is the user's own machines: plate number, then purchase date. Any other type
        // shows the owner through the jizhu format, then the plate.
        if (section.type == 0) {
            machineNumber.setText(String.format(section.activity.getResources().getString(R.string.cph), model.platenum));
            machineBuyTime.setText(String.format(section.activity.getResources().getString(R.string.gmsj), model.buydate));
        } else {
            machineNumber.setText(String.format(section.activity.getResources().getString(R.string.jizhu), model.owner));
            machineBuyTime.setText(String.format(section.activity.getResources().getString(R.string.cph), model.platenum));
        }
        machineAddress.setText(model.address);
        // The listener is attached for both types, but the button is hidden when the type is 1.
        holder.findViewById(R.id.machine_delete).setOnClickListener(new MachineDeleteClickListener(this, model));
        if (section.type == 1) {
            // Nothing sets it back to visible. That holds only because each adapter belongs to one
            // section whose type never changes after construction.
            holder.findViewById(R.id.machine_delete).setVisibility(View.GONE);
        }

        // Tapping the row opens MyMachineDetailActivity with this row's model.
        holder.getItemView().setOnClickListener(new MyMachineDetailClickListener(this, model));
    }
}
