/*
 * Machiner-page button that opens ReleaseOrderSelfActivity from the page's context with no extras.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.ReleaseOrderSelfActivity;

/**
 * 机手
 * 发布订单
 */
class ReleaseOrderClickListener implements View.OnClickListener {
    final MachinerPageView pageView;
    ReleaseOrderClickListener(MachinerPageView pageView){
        this.pageView = pageView;
    }

    public void onClick(View view) {
        Intent intent = new Intent(pageView.getContext(), ReleaseOrderSelfActivity.class);
        pageView.getContext().startActivity(intent);

    }
}
