/*
 * Replays a recorded work track on a satellite map. The camera starts at the first point of the
 * first route in the application's routeList. drawRoute draws the route segment by segment while
 * moving a marker along it, sleeping between steps. The volatile destroyed flag lets that blocking
 * loop stop once the activity is destroyed.
 */
package com.telvora.activity.order;

import android.graphics.Color;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.RouteData;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderJobTrackActivity extends BaseActivity {
    private AMap aMap;
    private MapView mapView;
    private Marker trackMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_job_track);
        initMap(savedInstanceState);
        // Waits one second before the replay task starts.
        MyApplication.getInstance().postDelayed(new JobTrackRefreshTask(this), 1000l);
    }

    private void initMap(Bundle savedInstanceState){
        setTitle("作业轨迹", true);
        mapView = (MapView) findView(R.id.baidumap);
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        aMap.setMyLocationEnabled(false);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);

        // Requires routeList to hold at least one route with at least one point; otherwise get(0)
        // throws.
        List<LatLng> latLngs = MyApplication.getInstance().routeList.get(0).latLngs;
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLngs.get(0), aMap.getMaxZoomLevel());
        aMap.moveCamera(update);

    }

    /**
     * Blocks for about speed milliseconds per segment, so it must run off the main thread. The
     * one-element list means the outer loop runs once per call.
     */
    void drawRoute(RouteData route){
        ArrayList<List<LatLng>> routeList = new ArrayList<>();
        routeList.add(route.latLngs);
        for(int i=0;i<routeList.size();i++){
            if (destroyed){
                return;
            }
            ArrayList<LatLng> latLngs = new ArrayList<>();
            latLngs.addAll(routeList.get(i));
            // Places the moving marker at the first point; the loop below moves it and keeps
            // trackMarker pointing to it.
            addPositionMarker(latLngs.get(0));
            CommonUtils.logMessage("------size4====" + latLngs.size());
            ArrayList<List<LatLng>> groups = new ArrayList<>();
            // Builds overlapping pairs of consecutive points: for 4 points p0 to p3 it makes
            // (p0,p1), (p1,p2) and (p2,p3). A route of one point gives no segments.
            for (int j = 0; j < latLngs.size(); ){
                List<LatLng> ll = new ArrayList<>();
                ll.add(latLngs.get(j));
                j++;
                if (j < latLngs.size()){
                    ll.add(latLngs.get(j));
                    groups.add(ll);
                }
            }
            // The delay starts at 200 ms and drops by 1 when j is a multiple of 1000, starting at
            // j = 0. With 3 segments, the first sleep is 200 ms and the next two are 199 ms. The
            // floor is 1 ms.
            int speed = 200;
            for (int j = 0; j!= groups.size() && !destroyed; j++){
                if (aMap == null){
                    break;
                }
                List<LatLng> list = groups.get(j);
                PolylineOptions polylineOptions = new PolylineOptions().add(list.get(0), list.get(1)).width(7).color(getTrackColor(route.isOnWork));
                aMap.addPolyline(polylineOptions);
                trackMarker.setPosition(list.get(1));

                // on screen
                if (!LocationHelper.isOnScreen(list.get(1), aMap, mapView)){
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLngs.get(j), aMap.getCameraPosition().zoom);
                    aMap.moveCamera(update);

                }

                try {
                    Thread.sleep(speed);

                    if (j%1000 == 0){
                        speed--;
                    }
                    if (speed <= 1){
                        speed = 1;
                    }
                    CommonUtils.logMessage("==speed==" + speed);
                } catch (Exception e) {
                    continue;
                }
            }
        }
    }

    final void restartTrack(){
        // Removes the drawn polylines and marker before a new thread replays the track.
        aMap.clear();
        new Thread(new RouteRestoreTask(this)).start();
    }

    /**
     * Unboxes work, so a null value throws. Work segments are opaque green and others opaque blue.
     */
    public int getTrackColor(Boolean work){
        if (work){
            return Color.argb(255,  0, 255, 0);
        } else {
            return Color. argb(255,0, 0, 255);
        }
    }
    public void addPositionMarker(LatLng latLng){
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_red));
        markerOptions.anchor(0.5f, 0.5f);
        Marker marker = aMap.addMarker(markerOptions);
        trackMarker = marker;
    }


    /**
     * Set on the main thread and polled by the drawing thread between segments.
     */
    volatile boolean destroyed = false;

    @Override
    protected void onDestroy() {
        // Set before teardown so the replay loop stops adding to a map that is being destroyed.
        destroyed = true;
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


}
