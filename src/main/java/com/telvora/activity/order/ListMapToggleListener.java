/*
 * Click handler that switches NearbyMachinerListActivity between its list and its map, and swaps
 * the button icon to match the mode being shown.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.intelligentfarmers.R;

class ListMapToggleListener implements View.OnClickListener {
    final NearbyMachinerListActivity activity;

    ListMapToggleListener(NearbyMachinerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The refresh layout's visibility tells which mode is showing. INVISIBLE, not GONE, keeps
        // its layout space. Markers are refreshed only when switching to the map.
        if(this.activity.findView(R.id.refreshLayout).getVisibility() == View.VISIBLE) {
            this.activity.findView(R.id.refreshLayout).setVisibility(View.INVISIBLE);
            this.activity.mapView.setVisibility(View.VISIBLE);
            this.activity.locationButton.setImageResource(R.mipmap.btn_nearby_machiner_list);
            this.activity.refreshMarkers();
            return;
        }
        this.activity.findView(R.id.refreshLayout).setVisibility(View.VISIBLE);
        this.activity.mapView.setVisibility(View.INVISIBLE);
        this.activity.locationButton.setImageResource(R.mipmap.icon_location);
    }
}
