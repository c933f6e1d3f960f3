/*
 * Opens the search screen with "HasMap" true to pick an address for the release form. The
 * "backAction" extra is ACTION_CHOOSE_ADDRESS_BACK_2. The screen is started without a result
 * request, so any choice cannot arrive through onActivityResult.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

class ReleaseSearchAddressClickListener implements View.OnClickListener {
    final ReleaseOrderSelfActivity activity;

    ReleaseSearchAddressClickListener(ReleaseOrderSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent searchintent = new Intent(activity, AcceptableOrderSearchActivity.class);
        searchintent.putExtra("HasMap", true);
        searchintent.putExtra("backAction", "ACTION_CHOOSE_ADDRESS_BACK_2");
        activity.startActivity(searchintent);
    }
}
