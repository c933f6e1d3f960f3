/*
 * Binds area entries into list rows for the area picker. Each row shows the area name and gets a
 * click listener tied to that row's model.
 */
package com.telvora.activity;

import android.content.Context;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AreaModel;

class AreaAdapter extends ListItemAdapter<AreaModel> {
    final ArerChooseActivity activity;

    AreaAdapter(ArerChooseActivity arerChooseActivity, Context context, int layoutId) {
        super(context, layoutId);

        this.activity = arerChooseActivity;
    }

    @Override
    public void convert(InflatedViewHolder holder, AreaModel model, int position) {
        TextView nameTx = (TextView) holder.findViewById(R.id.areaName);
        nameTx.setText(model.areaName);

        // Setting the listener on every bind replaces any earlier one on the same view, so a click
        // always acts on the model last bound to that view.
        holder.getItemView().setOnClickListener(new AreaItemClickListener(this, model));
    }
}
