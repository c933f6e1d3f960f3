/*
 * Opens the list of acceptable orders for one machine model and passes along the last stored
 * longitude and latitude.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.AcceptableOrderListActivity;
import com.telvora.model.CommonMachineModel;
import com.telvora.utils.PrefsHelper;

class OrderListClickListener implements View.OnClickListener {
    final MachinerPageView pageView;
    final CommonMachineModel model;

    OrderListClickListener(MachinerPageView view, CommonMachineModel model) {
        this.pageView = view;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Coordinates are read as strings at click time, and each falls back to "0" when none is
        // stored, so a missing location still opens the screen.
        String lng = PrefsHelper.getString("LOCATION_LNG", "0");
        String lat = PrefsHelper.getString("LOCATION_LAT", "0");

        Intent intent = new Intent(pageView.getContext(), AcceptableOrderListActivity.class);
        intent.putExtra("LOCATION_LNG", lng);
        intent.putExtra("LOCATION_LAT", lat);
        intent.putExtra("model", model);
        pageView.getContext().startActivity(intent);
    }
}
