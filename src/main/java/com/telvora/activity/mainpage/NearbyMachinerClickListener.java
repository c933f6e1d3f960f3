/*
 * Farmer-page button that opens NearbyMachinerListActivity from the page's own context, passing
 * the integer extra "type" with value 0.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.NearbyMachinerListActivity;

/**
 * 农主 - 附近机手
 */
class NearbyMachinerClickListener implements View.OnClickListener {
    final FarmerPageView pageView;

    NearbyMachinerClickListener(FarmerPageView pageView){
        this.pageView = pageView;
    }

    public void onClick(View view) {
        Intent intent = new Intent(pageView.getContext(), NearbyMachinerListActivity.class);
        intent.putExtra("type", 0);
        pageView.getContext().startActivity(intent);
    }
}
