// Stand-in for the AMap SDK (a renderer): the map controller. Draws nothing; keeps the camera,
// markers and lines in memory and reports camera moves to the listener on the main thread.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the camera, markers and polylines in memory and draws nothing, unlike the real AMap, which
 * renders them. moveCamera sets the new position at once, with zoom clamped to the min and max
 * levels (for example 25 becomes 20), then posts one onCameraChange and one onCameraChangeFinish
 * to the main thread. setMapType and setMyLocationEnabled only store a flag, so no satellite tiles
 * or location dot appear.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
    final List<PolylineOptions> polylines = new CopyOnWriteArrayList<PolylineOptions>();
    private volatile CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private float minZoomLevel = 3;
    private float maxZoomLevel = 20;
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    private OnCameraChangeListener cameraChangeListener;
    OnMarkerClickListener markerClickListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMaxZoomLevel(float zoom) {
        this.maxZoomLevel = zoom;
    }

    public void setMinZoomLevel(float zoom) {
        this.minZoomLevel = zoom;
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.getWidth(), mapView.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition old = cameraPosition;
        LatLng target = update.target != null ? update.target : old.target;
        float zoom = update.zoom != null ? update.zoom : old.zoom + update.zoomBy;
        zoom = Math.max(minZoomLevel, Math.min(maxZoomLevel, zoom));
        final CameraPosition position = new CameraPosition(target, zoom);
        cameraPosition = position;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = cameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map (nothing is drawn, so every marker added and not removed). */
    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }
}
