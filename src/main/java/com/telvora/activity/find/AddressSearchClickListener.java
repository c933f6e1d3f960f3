/*
 * Opens the order search screen when its view is clicked, passing two extras: HasMap set to true
 * and a backAction string naming the action the search screen is given for its return.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.AcceptableOrderSearchActivity;

class AddressSearchClickListener implements View.OnClickListener {
  private final WorkFindReleaseActivity activity;

  AddressSearchClickListener(WorkFindReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, AcceptableOrderSearchActivity.class);
    intent.putExtra("HasMap", true);
    intent.putExtra("backAction", "ACTION_CHOOSE_ADDRESS_BACK_2");
    activity.startActivity(intent);
  }
}
