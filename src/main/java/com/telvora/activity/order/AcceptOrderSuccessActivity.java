/*
 * Shows the screen that follows a successful order acceptance. onCreate reads the serialized order
 * from the intent's "model" extra and then binds the farmer's name. It also attaches the protocol
 * button handler and the bottom call button handler.
 */
package com.telvora.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;

public class AcceptOrderSuccessActivity extends BaseActivity
{
    OrderModel order;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_order_success);
        // The "model" extra has to be present, because bindSuccessView reads order.farmUser.name
        // straight away.
        order = (OrderModel) getIntent().getSerializableExtra("model");
        bindSuccessView();
    }

    /**
     * Shows the farmer's name of the accepted order and sets up the protocol and bottom buttons.
     */
    private void bindSuccessView()
    {
        setTitle("接单成功", true);
        ((TextView) findView(R.id.success_text2)).setText("农主姓名：" + order.farmUser.name);
        findView(R.id.xieyi_btn).setOnClickListener(new ProtocolClick(this));
        findView(R.id.bottom_btn).setOnClickListener(new CallPhoneClick(this));
    }
}
