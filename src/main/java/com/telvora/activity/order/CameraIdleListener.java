/*
 * Reverse-geocodes the map centre through the activity's geocodeSearch whenever the camera stops
 * moving, and the answer lands in AcceptableOrderSearchActivity.onRegeocodeSearched.
 * onCameraChange is left empty, so frames in the middle of a gesture send no queries.
 */
package com.telvora.activity.order;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;

class CameraIdleListener implements AMap.OnCameraChangeListener {

    final AcceptableOrderSearchActivity activity;

    CameraIdleListener(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(position.target.latitude, position.target.longitude), 200, "autonavi");
        this.activity.geocodeSearch.getFromLocationAsyn(query);
    }
}
