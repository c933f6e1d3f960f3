/*
 * Click listener that sets the slideshow container rollPagerView_layout to GONE. The pager inside
 * it is not touched here.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.intelligentfarmers.R;

/**
 * 点击隐藏幻灯片
 */
class RollLayoutHideClickListener implements View.OnClickListener {

    private OrderDetialActivity activity;

    RollLayoutHideClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findView(R.id.rollPagerView_layout).setVisibility(View.GONE);
    }
}
