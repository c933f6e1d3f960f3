/*
 * Fills each row of the withdrawal record list from a WithdrawalsModel. Amount, time, status and
 * the received-amount text are always set. Two parts are optional: a non-empty reason is shown and
 * hides the received-amount block, and a non-empty coupon description shows the coupon line.
 */
package com.telvora.activity.purse;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.WithdrawalsModel;

/**
 * 提现明细列表
 */
class WithdrawalsAdapter extends ListItemAdapter<WithdrawalsModel> {
    final WithdrawalsListActivity activity;

    WithdrawalsAdapter(WithdrawalsListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, WithdrawalsModel model, int position) {
        TextView txtPrice = (TextView)holder.findViewById(R.id.price);
        TextView txtDate = (TextView)holder.findViewById(R.id.time);
        TextView txtState = (TextView)holder.findViewById(R.id.status);
        TextView txtError = (TextView)holder.findViewById(R.id.reason);
        TextView txtDaozhang = (TextView)holder.findViewById(R.id.price2);
        TextView txtCoupon = (TextView)holder.findViewById(R.id.coupon);
        txtPrice.setText(model.balance);
        txtDate.setText(model.time);
        txtState.setText(model.status);
        // Both branches set visibility explicitly because rows are reused. A row that showed a
        // reason must hide it again for a model without one, and null counts the same as empty.
        if (model.reason != null && !model.reason.isEmpty()) {
            txtError.setVisibility(View.VISIBLE);
            txtError.setText(model.reason);
            holder.findViewById(R.id.daozhang).setVisibility(View.GONE);
        } else {
            txtError.setVisibility(View.GONE);
            holder.findViewById(R.id.daozhang).setVisibility(View.VISIBLE);

        }
        // Set in every case, so the text is current even while its daozhang block is hidden. A
        // cash of "98.00" reads 实际到账：98.00.
        txtDaozhang.setText("实际到账：" + model.cash);
        // Uses the same null-or-empty test as the reason, and hides the line otherwise so a reused
        // row drops an old coupon.
        if (model.couponDesc != null && !model.couponDesc.isEmpty()) {
            txtCoupon.setVisibility(View.VISIBLE);
            txtCoupon.setText(model.couponDesc);
        } else {
            txtCoupon.setVisibility(View.GONE);
        }
    }
}
