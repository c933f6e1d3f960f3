/*
 * Click listener whose onClick does nothing, so taps on a view that uses it have no effect.
 */
package com.telvora.activity.order;

import android.view.View;

/**
 * 空事件
 */
class EmptyClickListener implements View.OnClickListener{

    private OrderDetialActivity activity;

    EmptyClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
