/*
 * Handles each location fix for the address search screen. It reloads city from preferences rather
 * than from the fix and refreshes the area label. Only the first fix, guarded by firstLocate,
 * moves the map and reverse-geocodes.
 */
package com.telvora.activity.order;

import com.amap.api.location.AMapLocation;
import com.telvora.utils.LocationHelper;
import com.telvora.utils.PrefsHelper;

class LocationResultListener implements LocationHelper.LocationCallback {

    final AcceptableOrderSearchActivity activity;

    LocationResultListener(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(AMapLocation amapLocation) {
        this.activity.city = PrefsHelper.getString("LOCATION_CITY", new String[]{"广州市"});
        this.activity.setAreaText(this.activity.city);
        if (this.activity.firstLocate) {
            this.activity.firstLocate = false;
            this.activity.locateAt(amapLocation.getLatitude(), amapLocation.getLongitude());
        }
    }
}
