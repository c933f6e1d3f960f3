/*
 * Holds the order detail activity but ignores every click, because onClick has an empty body.
 */
package com.telvora.activity.order;

import android.view.View;

class OrderNoopClickListener implements View.OnClickListener {
    final OrderDetialActivity activity;

    OrderNoopClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
