/*
 * Fills one farmer-style order row from an OrderModel and wires taps to open OrderDetialActivity.
 * The holder wraps either a raw View or an InflatedViewHolder, and findView searches whichever one
 * was supplied. bind stores the order in a field that the click listeners read at tap time, so
 * bind must run before any tap.
 */
package com.telvora.activity.order;

import android.view.View;
import android.widget.TextView;

import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;
import com.telvora.utils.CommonUtils;

import app.ui.adapter.InflatedViewHolder;

public class FarmerOrderItemHolder {
    OrderModel order;
    private View itemView;
    private InflatedViewHolder holder;

    public FarmerOrderItemHolder(View itemView_) {
        itemView = itemView_;
    }

    public FarmerOrderItemHolder(InflatedViewHolder holder_) {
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
     * Requires the InflatedViewHolder constructor, because holder is null when the object is built
     * from a View.
     */
    public void setItemClick(BaseActivity activity) {
        holder.getItemView().setOnClickListener(new FarmerOrderItemClickListener(this, activity));
    }
    
	public void bind(OrderModel order_, boolean isFarmer) {
		this.order = order_;
		
		// This changes the shared model: when orderComment() is true, status is overwritten with
		// "6" before the status text is looked up.
		if (order.orderComment()) {
			order.status = "6";
		}

		RoundedImageView iconView = (RoundedImageView) findView(R.id.farmer_icon);
		TextView nameView = (TextView) findView(R.id.farmer_name);
		TextView scoreView = (TextView) findView(R.id.farmer_score);
		TextView muView = (TextView) findView(R.id.order_mu);
		TextView timeView = (TextView) findView(R.id.order_time);
		TextView locationView = (TextView) findView(R.id.order_location);
		TextView miView = (TextView) findView(R.id.order_mi);
		TextView priceView = (TextView) findView(R.id.order_price);
		TextView statusView = (TextView) findView(R.id.order_status2);

		statusView.setText(MyApplication.getInstance().getStatusText(order.status));
		nameView.setText(order.farmUser.name);
		scoreView.setText("信任分:" + order.stringEmptyIs0(order.farmUser.trustScore) + "分");
		muView.setText(order.taskHectarage + "亩");
		timeView.setText(order.reservationTime + " 至 " + order.finishTime);
		locationView.setText(order.taskAddress);
		miView.setText(order.getDistance());
		// 参考价 + 加价 + 奖励（bizStatus 为 4 时不计奖励）
		double base = CommonUtils.toDoubleSafe(order.referencePrice);
		double add = CommonUtils.toDoubleSafe(order.addPrice);
		double reward = CommonUtils.toDoubleSafe(order.reward);
		// With referencePrice "100", addPrice "20" and reward "5", the price is 125; when
		// bizStatus is "4", the reward is dropped and the price is 120.
		if (order.bizStatus.equals("4")) {
			reward = 0;
		}
		double price = base + add + reward;
		priceView.setText(CommonUtils.formatYuan(price));
		
		BaseActivity.loadAvatar(order.farmUser.image, iconView, R.mipmap.icon_farmer_default);
		// For non-farmer rows, both bottom button layouts are hidden; farmer rows keep whatever
		// visibility the layout already had.
		if (!isFarmer) {
			findView(R.id.bottom_layout_oneBtn).setVisibility(View.GONE);
			findView(R.id.bottom_layout).setVisibility(View.GONE);
		}
	}

    /**
     * Requires the View constructor, because itemView is null when the object is built from an
     * InflatedViewHolder.
     */
    public void setRootClick(BaseActivity activity) {
        itemView.setOnClickListener(new FarmerOrderRootClickListener(this, activity));
    }
}
