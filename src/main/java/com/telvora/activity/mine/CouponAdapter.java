/*
 * Binds one coupon per list row: price text, condition tip, audience badge, validity range, and a
 * color scheme chosen by the hosting page's tab index. Discount coupons replace the price with a
 * discount figure. Rows react to taps only when the hosting activity carries an order id, and a
 * tap returns the coupon through CouponSelectClickListener.
 */
package com.telvora.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.CouponModel;
import com.telvora.utils.CommonUtils;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

class CouponAdapter extends ListItemAdapter<CouponModel> {
    final CouponListActivity.CouponPage host;

    CouponAdapter(CouponListActivity.CouponPage host, Context context, int layoutId) {
        super(context, layoutId);
        this.host = host;
    }

    @Override
    public void convert(InflatedViewHolder holder, CouponModel model, int position) {
        TextView priceView = (TextView)holder.findViewById(R.id.price);
        priceView.setText(model.amount);
        TextView priceTipsView = (TextView)holder.findViewById(R.id.price_tips);
        // The tip is set on every row first, and the branches below hide it where it does not
        // apply.
        priceTipsView.setText("满" + model.condition + "可用");
        // couponWay "2" shows a per-mu price and hides the condition tip; type "2" only hides
        // the tip.
        if (model.couponWay != null && model.couponWay.equals("2")) {
            priceView.setText(model.amount + "/亩");
            priceTipsView.setVisibility(View.GONE);
        } else if (model.type != null && model.type.equals("2")) {
            priceTipsView.setVisibility(View.GONE);
        } else {
            priceTipsView.setVisibility(View.VISIBLE);
        }

        // price_dw is shown by default for every row; the discount branch below hides it again.
        holder.findViewById(R.id.price_dw).setVisibility(View.VISIBLE);
        TextView text1View = (TextView)holder.findViewById(R.id.text1);
        text1View.setText(model.usePeople);
        TextView text2View = (TextView)holder.findViewById(R.id.text2);
        text2View.setText(model.useScope);
        TextView text3View = (TextView)holder.findViewById(R.id.text3);
        // isEmpty is called on useStart, so useStart must not be null; an empty start shows only
        // the end date, otherwise both dates are joined.
        text3View.setText(model.useStart.isEmpty() ? model.useFinish : model.useStart + " ~ " + model.useFinish);
        ImageView usePeopleView = (ImageView)holder.findViewById(R.id.usePeople);
        usePeopleView.setVisibility(View.VISIBLE);
        // Only these two audience labels get a badge image; any other value, including an empty
        // one, hides the badge view.
        if (model.usePeople.equals("农主专享")) {
            usePeopleView.setImageResource(R.mipmap.coupon_type0);
        } else if (model.usePeople.equals("机主专享")) {
            usePeopleView.setImageResource(R.mipmap.coupon_type1);
        } else {
            usePeopleView.setVisibility(View.GONE);
        }

        // text1 showed usePeople above; here it is overwritten with desc for every coupon,
        // discount or not.
        text1View.setText(model.desc);
        if (model.getCouponType().equals("折扣券")) {
            text1View.setText(model.desc);
            holder.findViewById(R.id.price_dw).setVisibility(View.GONE);
            double discount = CommonUtils.toDoubleSafe(model.amount) / 10.0D;
            // whole discounts are shown without a decimal place
            priceView.setText(CommonUtils.formatWithPattern(discount, discount == (double)Math.round(discount) ? "0" : "0.0") + "折券");
        }

        RelativeLayout leftTipsLayout = (RelativeLayout)holder.findViewById(R.id.left_tips_1_layout);
        RelativeLayout rightTipsLayout = (RelativeLayout)holder.findViewById(R.id.right_tips_1_layout);
        TextView rightTipsText = (TextView)holder.findViewById(R.id.right_tips_1_layout_txt);
        rightTipsText.setText(model.couponType);
        RelativeLayout stateTipsLayout = (RelativeLayout)holder.findViewById(R.id.right_tips_2_layout);
        // Tabs 1 and 2 share the gray text and tag styling and differ only in the state tag image;
        // every other tab index gets normal colors and hides the state tag.
        if (this.host.tabIndex == 1) {
            text1View.setTextColor(Color.parseColor("#BCBCBC"));
            text2View.setTextColor(Color.parseColor("#CCCCCC"));
            text3View.setTextColor(Color.parseColor("#CCCCCC"));
            leftTipsLayout.setBackgroundResource(R.mipmap.left_gray);
            rightTipsLayout.setBackgroundResource(R.mipmap.tag_gray);
            stateTipsLayout.setBackgroundResource(R.mipmap.tag_gray_sy);
        } else if (this.host.tabIndex != 2) {
            text1View.setTextColor(Color.parseColor("#000000"));
            text2View.setTextColor(Color.parseColor("#666666"));
            text3View.setTextColor(Color.parseColor("#666666"));
            leftTipsLayout.setBackgroundResource(R.mipmap.left_nor);
            rightTipsLayout.setBackgroundResource(R.mipmap.tag_nor);
            stateTipsLayout.setVisibility(View.GONE);
        } else {
            text1View.setTextColor(Color.parseColor("#BCBCBC"));
            text2View.setTextColor(Color.parseColor("#CCCCCC"));
            text3View.setTextColor(Color.parseColor("#CCCCCC"));
            leftTipsLayout.setBackgroundResource(R.mipmap.left_gray);
            rightTipsLayout.setBackgroundResource(R.mipmap.tag_gray);
            stateTipsLayout.setBackgroundResource(R.mipmap.tag_gray_sx);
        }

        // Rows get a click listener only when the activity has an order id; without one, this
        // method attaches no listener.
        if (this.host.activity.orderId != null) {
            holder.getItemView().setOnClickListener(new CouponSelectClickListener(this, model));
        }

    }
}
