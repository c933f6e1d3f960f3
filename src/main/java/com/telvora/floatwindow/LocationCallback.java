/*
 * Turns each location fix into a point and appends it to the service's log file, grouped under
 * date headers, skipping zero fixes and exact repeats of the last point. Coordinates go through
 * LocationHelper.gcjToWgsLatLng and are written as longitude,latitude followed by a semicolon.
 */
package com.telvora.floatwindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import app.util.DateUtils;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;

class LocationCallback implements LocationHelper.LocationCallback {
    final FloatWindowService service;

    LocationCallback(FloatWindowService service) {
        this.service = service;
    }

    @Override
    public void onLocationReceived(AMapLocation amapLocation) {
        if (amapLocation != null) {
            double lat = amapLocation.getLatitude();
            double lng = amapLocation.getLongitude();
            // A fix with either coordinate exactly zero is dropped.
            if (lat != 0 && lng != 0) {
                String date = DateUtils.formatNow(DateUtils.DATE_PATTERN);
                LatLng latlng = LocationHelper.gcjToWgsLatLng("" + lat, "" + lng);
                String latlng_str = latlng.longitude + "," + latlng.latitude + ";";
                CommonUtils.logMessage("latlag:" + latlng_str + " date:" + date);
                String recordingsStr = FloatWindowService.readLog(service.getApplicationContext());
                // A point equal to the last one written is skipped, so a device standing still
                // doesn't repeat it.
                if (!recordingsStr.endsWith(latlng_str)) {
                    // With D as the date: the first point gives D#lng,lat;, a date not yet in the
                    // text adds ##D#lng,lat;, and a date already present appends only lng,lat;.
                    // The test is contains, so the date appearing anywhere earlier counts.
                    if (recordingsStr.isEmpty()) {
                        recordingsStr = date + "#" + latlng_str;
                    } else if (!recordingsStr.contains(date)) {
                        recordingsStr += "##" + date + "#" + latlng_str;
                    } else {
                        recordingsStr += latlng_str;
                    }
                    service.writeLog(recordingsStr);
                }
            }
        }
    }
}
