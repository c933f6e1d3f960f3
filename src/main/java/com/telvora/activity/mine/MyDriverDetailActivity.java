/*
 * Shows one driver, received as a serialized model in the "model" intent extra, with delete, call,
 * order-list and take-orders actions. onCreate reads the model before initViews, which needs it
 * for each field it fills. Deletion and the take-orders toggle go to the server through
 * ApiRequest; their callbacks update the model, notify the list screen by broadcast, and
 * refreshTakeButton redraws the switch from model.istake.
 */
package com.telvora.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.http.ApiRequest;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

public class MyDriverDetailActivity extends BaseActivity {
    public Farm_Machine_UserModel model;

    private void initViews() {
        setTitle("机主详情", true);

        final TextView rightTxt = findView(R.id.right_btnTx);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("删除");
        rightTxt.setTextColor(Color.parseColor("#02a044"));
        // Deletion first goes through a confirmation dialog opened by this listener.
        rightTxt.setOnClickListener(new DeleteDriverClickListener(this));

        final RoundedImageView icon = findView(R.id.user_icon);
        loadAvatar(model.image, icon,R.mipmap.icon_farmer_default);
        final TextView name = findView(R.id.user_name);
        name.setText(model.name);
        final TextView tel = findView(R.id.user_cellphone);
        tel.setText(model.cellphone);
        final TextView createTime = findView(R.id.user_create_time);
        createTime.setText("加入时间：" + model.createTime);

        refreshTakeButton();

        final TextView orderCount = findView(R.id.item_value_order);
        orderCount.setText(model.driverordercount);
        final TextView area = findView(R.id.item_value_mu);
        area.setText(model.drivertaskhectarage);

        findView(R.id.phone_call_btn).setOnClickListener(new CallDriverClickListener(this));
        findView(R.id.step_one_btn).setOnClickListener(new OrderListClickListener(this));
    }

    final void refreshTakeButton() {
        final Button btn = findView(R.id.message_on_off);
        // Only exactly "0" shows the closed image; a null istake would throw here.
        btn.setBackgroundResource(model.istake.equals("0") ? R.mipmap.btn_clsoe : R.mipmap.btn_open);
        // A new listener is attached on each redraw; it reads istake at click time, so it holds no
        // state of its own.
        btn.setOnClickListener(new ToggleTakeClickListener(MyDriverDetailActivity.this));
    }

    /**
     * status is the target value; model.istake changes only in SetTakeCallback after the server
     * reports success.
     */
    public void updateTakeStatus(String status) {
        final ApiRequest req = ApiRequest.createWithLoading(this, new SetTakeCallback(this, status));
        req.updateDriverTake(model.id, status);
        req.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_driver_detail);

        // Must run before initViews, which dereferences model throughout.
        this.model = (Farm_Machine_UserModel)getIntent().getSerializableExtra("model");
        initViews();
    }

    /**
     * On success DeleteDriverCallback tells the list to remove this driver and finishes this
     * screen.
     */
    public void deleteDriver() {
        final ApiRequest req = ApiRequest.createWithLoading(this, new DeleteDriverCallback(this));
        req.deleteDriver(model.id);
        req.executeAsync();
    }
}
