// Stand-in for the AMap SDK (a renderer): turns a map point into view pixels for the current camera
// (Web Mercator, 256-pixel tiles, camera target at the view centre).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double x = width / 2.0 + (mercatorX(latLng.longitude) - mercatorX(camera.target.longitude)) * worldSize;
        double y = height / 2.0 + (mercatorY(latLng.latitude) - mercatorY(camera.target.latitude)) * worldSize;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
