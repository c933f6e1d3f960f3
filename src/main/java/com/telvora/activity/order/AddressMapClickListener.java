/*
 * Opens the map screen for the current order's task location, passing its latitude and longitude
 * as two separate extras.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

class AddressMapClickListener implements View.OnClickListener {
    final AcceptableOrderDetailActivity activity;

    AddressMapClickListener(AcceptableOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddressInMapActivity.class);
        intent.putExtra("LOCATION_LAT", activity.order.taskLatitude);
        intent.putExtra("LOCATION_LNG", activity.order.taskLongitude);
        activity.startActivity(intent);
    }
}
