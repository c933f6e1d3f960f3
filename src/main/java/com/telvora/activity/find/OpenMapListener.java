/*
 * Opens the map screen at the posting's location, passing the detail model's taskLatitude and
 * taskLongitude as the LOCATION_LAT and LOCATION_LNG extras. The model must already be set on the
 * activity when the click happens.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.AddressInMapActivity;

class OpenMapListener implements View.OnClickListener {
  private final WorkFindListDetailActivity activity;

  OpenMapListener(WorkFindListDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, AddressInMapActivity.class);
    intent.putExtra("LOCATION_LAT", activity.model.taskLatitude);
    intent.putExtra("LOCATION_LNG", activity.model.taskLongitude);
    activity.startActivity(intent);
  }
}
