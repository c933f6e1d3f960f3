/*
 * Click listener that switches AcceptableOrderListActivity to the tab keyed "3" by passing that
 * string to switchTab.
 */
package com.telvora.activity.order;

import android.view.View;

/**
 * 点击切换标签页
 */
class AcceptableOrderPriceTabClickListener implements View.OnClickListener{

    private AcceptableOrderListActivity activity;

    AcceptableOrderPriceTabClickListener(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab("3");
    }
}
