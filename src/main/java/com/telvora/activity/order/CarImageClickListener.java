/*
 * Click listener bound to one machine model that passes that model's carImg to showCarImage on
 * OrderDetialActivity.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.model.MyMachineModel;

/**
 * 点击显示农机图片
 */
class CarImageClickListener implements View.OnClickListener{

    private OrderDetialActivity activity;
    private MyMachineModel model;

    CarImageClickListener(OrderDetialActivity activity, MyMachineModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.showCarImage(model.carImg);
    }
}
