/*
 * Wraps an AMap location client: activate builds the client once and starts it, each fix arrives
 * in onLocationChanged, which may store it in preferences, stops the client in one-shot mode and
 * then hands the fix to the callback. deactivate tears the client down, so the next activate
 * starts from a new one. The static methods convert between GCJ-02 map coordinates and WGS-84
 * server coordinates with a shared offset formula (delta built from transformLat and
 * transformLng), and test whether a point lies inside the visible map view.
 */
package com.telvora.utils;

import android.graphics.Point;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.telvora.intelligentfarmers.MyApplication;

/**
 * AMap 定位封装。onceOnly 为 true 时只定位一次，否则持续定位直到 deactivate。
 * 默认把每次成功的定位写入 LOCATION_LAT、LOCATION_LNG、LOCATION_CITY、LOCATION_PROVINCE。
 * 失败的定位（errorCode 不为 0）不回调。地图坐标为 GCJ-02，服务端坐标为 WGS-84。
 */
public class LocationHelper implements AMapLocationListener {

    /**
     * Receives only fixes with error code 0, after any saving to preferences has been done.
     */
    public interface LocationCallback {
        void onLocationReceived(AMapLocation amapLocation);
    }

    /**
     * A and EE enter only delta, where they turn the transform values into degree offsets.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * May be null; onLocationChanged checks before calling it.
     */
    private final LocationCallback callback;
    private final boolean onceOnly;
    /**
     * When set to false, fixes still reach the callback but the stored LOCATION_* values stay as
     * they were.
     */
    private boolean saveLocation = true;
    private AMapLocationClient client;

    public LocationHelper(LocationCallback callback, boolean onceOnly) {
        this.callback = callback;
        this.onceOnly = onceOnly;
    }

    public void setSaveLocation(boolean saveLocation) {
        this.saveLocation = saveLocation;
    }

    /**
     * The client and its options are made only on the first call after construction or deactivate,
     * so onceOnly and the 2000 ms interval are fixed for that client; later calls just restart it.
     */
    public void activate() {
        if (client == null) {
            client = new AMapLocationClient(MyApplication.getInstance());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(onceOnly);
            option.setInterval(2000);
            client.setLocationOption(option);
            client.setLocationListener(this);
        }
        client.startLocation();
    }

    /**
     * Stops and destroys the client and drops the reference; when no client exists the call does
     * nothing.
     */
    public void deactivate() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            CommonUtils.logMessage("location error:" + (amapLocation == null ? "null" : amapLocation.getErrorCode()));
            return;
        }
        // Coordinates are stored as decimal strings built from the doubles.
        if (saveLocation) {
            PrefsHelper.putString("LOCATION_LAT", "" + amapLocation.getLatitude());
            PrefsHelper.putString("LOCATION_LNG", "" + amapLocation.getLongitude());
            // 没有城市信息时保留上次的城市
            if (!amapLocation.getCity().isEmpty()) {
                PrefsHelper.putString("LOCATION_CITY", amapLocation.getCity());
            }
            if (!amapLocation.getProvince().isEmpty()) {
                PrefsHelper.putString("LOCATION_PROVINCE", amapLocation.getProvince());
            }
        }
        // In one-shot mode the client is already gone when the callback runs, so the callback can
        // call activate to request a fresh fix.
        if (onceOnly) {
            deactivate();
        }
        if (callback != null) {
            callback.onLocationReceived(amapLocation);
        }
    }

    /**
     * GCJ-02（火星坐标）转 WGS-84。
     */
    public static LatLng gcjToWgsLatLng(String lat, String lng) {
        double gcjLat = CommonUtils.toDoubleSafe(lat);
        double gcjLng = CommonUtils.toDoubleSafe(lng);
        // Outside the box in outOfChina the input comes back unchanged.
        if (outOfChina(gcjLat, gcjLng)) {
            return new LatLng(gcjLat, gcjLng);
        }
        // The offset is evaluated at the GCJ point itself and subtracted, so a round trip through
        // wgsToGcjLatLng lands near, not exactly on, the start point.
        double[] d = delta(gcjLat, gcjLng);
        return new LatLng(gcjLat - d[0], gcjLng - d[1]);
    }

    /**
     * WGS-84 转 GCJ-02（火星坐标）。
     */
    public static LatLng wgsToGcjLatLng(String lat, String lng) {
        double wgsLat = CommonUtils.toDoubleSafe(lat);
        double wgsLng = CommonUtils.toDoubleSafe(lng);
        if (outOfChina(wgsLat, wgsLng)) {
            return new LatLng(wgsLat, wgsLng);
        }
        // Adds the offset evaluated at the WGS point, the reverse of gcjToWgsLatLng.
        double[] d = delta(wgsLat, wgsLng);
        return new LatLng(wgsLat + d[0], wgsLng + d[1]);
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 该点是否在地图当前可见范围内。
     */
    public static boolean isOnScreen(LatLng latLng, AMap aMap, MapView mapView) {
        Point point = aMap.getProjection().toScreenLocation(latLng);
        // Bounds are inclusive, so a point projected exactly onto the right or bottom edge counts
        // as visible.
        return point.x >= 0 && point.y >= 0 && point.x <= mapView.getWidth() && point.y <= mapView.getHeight();
    }

    private static boolean outOfChina(double lat, double lng) {
        // Example: lat 40, lng 150 has lng above 137.8347, so it is out of the box and left
        // unconverted.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double[] delta(double lat, double lng) {
        // Both transforms take the point as offsets from longitude 105 and latitude 35.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // dLng is divided by cos(radLat), so the same transform value gives a larger longitude
        // shift further from the equator.
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLng};
    }

    private static double transformLat(double x, double y) {
        // x is the longitude offset and y the latitude offset from delta; the result is a
        // polynomial plus sine terms in both.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        // Same shape as transformLat but with its own coefficients, and its last two sine groups
        // depend on x only.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
