/*
 * Receives the forward-geocode answer for the chosen area and copies the first match's latitude
 * and longitude, as strings, into activity.area. Reverse-geocode results are ignored.
 */
package com.telvora.activity.machine;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;

class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener{
    final AddMyMachineSetpTwoActivity activity;

    GeocodeListener(AddMyMachineSetpTwoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only result code 1000 is handled; any other code, a null result or an empty address list
        // leaves area.lat and area.lng as they were.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                if (address != null) {
                    LatLng latLng = LocationHelper.toLatLng(address.getLatLonPoint());
                    CommonUtils.logMessage(latLng.latitude + " " + latLng.longitude);

                    // Concatenating with an empty string turns the double into its decimal text,
                    // e.g. 30.5 becomes "30.5".
                    activity.area.lat = latLng.latitude + "";
                    activity.area.lng = latLng.longitude + "";
                }
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }
}
