/*
 * Renders each OrderModel row through an OrderTypeItemHolder and routes row clicks back to
 * MyOrderListActivity.
 */
package com.telvora.activity.order;

import android.content.Context;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.telvora.model.OrderModel;

class MyOrderAdapter extends ListItemAdapter<OrderModel> {
    final MyOrderListActivity activity;

    MyOrderAdapter(MyOrderListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder viewHolder, OrderModel item, int position) {
        // A new holder wraps the row view on every convert call instead of being cached on the
        // view.
        OrderTypeItemHolder holder = new OrderTypeItemHolder(viewHolder);
        holder.bind(item);
        holder.setItemClick(activity);
    }
}
