/*
 * Moves the map camera: with an order, to the stored location at zoom 17; with no order and
 * listType 0, to a fixed coordinate pair at zoom 10; otherwise the camera is left alone.
 */
package com.telvora.activity.order;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.PrefsHelper;

class MapCameraMoveTask implements Runnable {
    final NearbyMachinerListActivity activity;

    MapCameraMoveTask(NearbyMachinerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.order != null) {
            this.activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CommonUtils.toDoubleSafe(PrefsHelper.getString("LOCATION_LAT", new String[]{""})), CommonUtils.toDoubleSafe(PrefsHelper.getString("LOCATION_LNG", new String[]{""}))), 17.0f));
        } else if (this.activity.listType == 0) {
            // No order to center on: fall back to a fixed default view
            this.activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CommonUtils.toDoubleSafe("23.0473159847198"), CommonUtils.toDoubleSafe("114.49707228744367")), 10.0f));
        }
    }
}
