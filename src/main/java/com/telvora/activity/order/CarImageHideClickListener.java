/*
 * Click listener that sets the enlarged-image layout carImage_layout to GONE, so it takes no space
 * until it is shown again.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.intelligentfarmers.R;

/**
 * 点击隐藏放大图片
 */
class CarImageHideClickListener implements View.OnClickListener{

    private OrderDetialActivity activity;

    CarImageHideClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findView(R.id.carImage_layout).setVisibility(View.GONE);
    }
}
