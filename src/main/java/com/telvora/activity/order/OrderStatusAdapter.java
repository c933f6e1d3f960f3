/*
 * Renders each order row through FarmerOrderItemHolder and adds an assignment label for assigned
 * orders. The label text depends on whether the current user took the order. Row clicks are routed
 * back to MyOrderListActivity.
 */
package com.telvora.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;

class OrderStatusAdapter extends ListItemAdapter<OrderModel> {
    OrderStatusAdapter(MyOrderListActivity activity,  Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    final MyOrderListActivity activity;

    @Override
    public void convert(InflatedViewHolder viewHolder, OrderModel item, int position) {
        FarmerOrderItemHolder holder = new FarmerOrderItemHolder(viewHolder);
        holder.bind(item, false);
        TextView zhipai = (TextView) viewHolder.findViewById(R.id.order_status_zhipai_text);
        // Computes the assignment flags read just below; it runs on every bind, not once per item.
        item.loadUserToMachineListStatus();
        if (item.isZhiPaiOrder){
            zhipai.setVisibility(View.VISIBLE);
            zhipai.setText(item.meIsTakingUser ? "已指派订单" : "指派订单");
        } else {
            // Hidden explicitly because row views are reused, and a label from an earlier row
            // would otherwise remain.
            zhipai.setVisibility(View.GONE);
        }
        holder.setItemClick(activity);
    }
}
