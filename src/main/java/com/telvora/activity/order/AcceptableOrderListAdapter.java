/*
 * Binds each OrderModel into a row of the acceptable-order list. It reuses FarmerOrderItemHolder
 * for the common fields, then hides the second status view and both bottom button bars. It shows
 * the tag bar only when the order has tags. A tap on the row goes through OrderItemClickListener,
 * which opens that order's detail screen.
 */
package com.telvora.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;
import com.telvora.utils.ButtonLinearLayout;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

class AcceptableOrderListAdapter extends ListItemAdapter<OrderModel> {
    final AcceptableOrderListActivity activity;


    AcceptableOrderListAdapter(AcceptableOrderListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder vh, OrderModel model, int index) {
        ((TextView) vh.findViewById(R.id.order_status2)).setVisibility(View.INVISIBLE);
        new FarmerOrderItemHolder(vh).bind(model, false);
        ButtonLinearLayout tags = (ButtonLinearLayout) vh.findViewById(R.id.tag);
        // An empty tag list hides the tag bar with GONE, so no blank strip is left in the row.
        if (model.tagModels.isEmpty()) {
            tags.setVisibility(View.GONE);
        } else {
            tags.setVisibility(View.VISIBLE);
            tags.setButtonDatasLook(model.tagModels);
        }
        vh.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        vh.findViewById(R.id.bottom_layout_oneBtn).setVisibility(View.GONE);
        // Each bind installs a fresh listener holding this row's model, so a recycled view opens
        // the order it currently shows.
        vh.getItemView().setOnClickListener(new OrderItemClickListener(this, model));
    }
}
