/*
 * Fills one order row from an OrderModel, showing the chosen device type, status, area, time span
 * and address, and wires taps to the model-detail listeners. It wraps either a raw View or an
 * InflatedViewHolder, and findView searches whichever one was supplied. bind stores the order for
 * the listeners, so it must run before any tap.
 */
package com.telvora.activity.order;

import android.view.View;
import android.widget.TextView;

import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;

import app.ui.adapter.InflatedViewHolder;

public class OrderTypeItemHolder {
    OrderModel order;
    private View itemView;
    private InflatedViewHolder holder;

    public OrderTypeItemHolder(View itemView_) {
        itemView = itemView_;
    }

    public OrderTypeItemHolder(InflatedViewHolder holder_) {
        holder = holder_;
    }

    protected <T extends View> T findView(int id) {
        if (holder != null) {
            return holder.findViewById(id);
        } else {
            return itemView.findViewById(id);
        }
    }

    /**
     * Requires the InflatedViewHolder constructor, because holder is null otherwise.
     */
    public void setItemClick(BaseActivity activity) {
        holder.getItemView().setOnClickListener(new ModelDetailItemClickListener(this, activity));
    }
    
	public void bind(OrderModel order_) {
		this.order = order_;
		
		RoundedImageView iconView = (RoundedImageView) findView(R.id.order_type_icon);
		TextView nameView = (TextView) findView(R.id.order_type_name);
		TextView statusView = (TextView) findView(R.id.order_status);
		TextView muView = (TextView) findView(R.id.order_mu);
		TextView timeView = (TextView) findView(R.id.order_time);
		TextView locationView = (TextView) findView(R.id.order_location);

		// Rewrites status to "6" on the model itself, so the status text and any later reader of
		// this OrderModel see "6".
		if (order.orderComment()) {
			order.status = "6";
		}
		nameView.setText(order.chooseDeviceTypeModel.getName());
		statusView.setText(MyApplication.getInstance().getStatusText(order.status));
		muView.setText(order.taskHectarage + "亩");
		timeView.setText(order.reservationTime + " 至 " + order.finishTime);
		locationView.setText(order.taskAddress);

		// The image comes from the device type's columnImage, with icon_type_def passed as the
		// default resource.
		BaseActivity.loadAvatar(order.chooseDeviceTypeModel.deviceTypeModel.columnImage, iconView, R.mipmap.icon_type_def);
	}

    /**
     * Requires the View constructor, because itemView is null otherwise.
     */
    public void setRootClick(BaseActivity activity) {
        itemView.setOnClickListener(new ModelDetailRootClickListener(this, activity));
    }
}
