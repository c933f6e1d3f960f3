/*
 * Confirmation screen shown after an order is published. It reads the OrderModel from the
 * launching intent and shows the reference price, adding the online-payment discount text unless
 * the discount equals "0.00".
 */
package com.telvora.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;

public class ReleaseSuccessActivity extends BaseActivity {
    OrderModel order;

    private void initViews() {
        setTitle("", true);
        findViewById(R.id.bottom_btn).setOnClickListener(new NearbyMachineClickListener(this));
        findView(R.id.xieyi_btn).setOnClickListener(new ProtocolLinkClickListener(this));
        TextView successText3 = (TextView) findView(R.id.success_text3);
        // A discount of exactly "0.00" shows only the price; any other string, e.g. "5.00",
        // appends the online-payment discount. equals is called on order.discount, so it must be
        // non-null.
        successText3.setText("" + (this.order.discount.equals("0.00") ? new StringBuilder().append("").append(this.order.referencePrice).append("").toString() : new StringBuilder().append("").append(this.order.referencePrice).append("元（线上支付可优惠").append(this.order.discount).append("").toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_success);
        // order must be read before initViews, which dereferences it.
        this.order = (OrderModel) getIntent().getSerializableExtra("model");
        initViews();
    }
}
