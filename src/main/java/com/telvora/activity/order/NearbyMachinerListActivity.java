/*
 * Shows machines or machine owners both as a list and as markers on an AMap map. The intent's
 * order and type pick which request loads the data. Load callbacks fill machinerList and then call
 * refreshMarkers. That method rebuilds markerMap from rows with usable coordinates, converted from
 * WGS to GCJ. A single background thread redraws every marker once a second until onDestroy nulls
 * aMap, which ends its loop. The map handler and the list/map toggle button work with the same
 * fields.
 */
package com.telvora.activity.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Marker;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MachinerModel;
import com.telvora.model.OrderModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;
import app.http.ApiRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NearbyMachinerListActivity extends BaseActivity implements AMap.OnMarkerClickListener{
    MapView mapView;
    /**
     * Volatile because the overlay thread polls it to know when to stop; onDestroy's null write
     * must be visible there.
     */
    volatile AMap aMap;
    ListItemAdapter<MachinerModel> adapter;
    OrderModel order;
    List<MachinerModel> machinerList = new ArrayList<>();
    ImageButton locationButton;

    /**
     * Live markers keyed by the row's index in machinerList; the overlay thread iterates it
     * concurrently with refreshMarkers, hence the concurrent map.
     */
    private ConcurrentHashMap<String, MachinerMarker> markerMap = new ConcurrentHashMap<String, MachinerMarker>();
    ConcurrentHashMap<String, MachinerMarker> markerSnapshot = new ConcurrentHashMap<String, MachinerMarker>();
    Handler handler;
    /**
     * Ensures the camera jumps to a marker only once per activity, not on every reload.
     */
    private boolean cameraMoved;
    private Thread overlayThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_machiner_list);

        handler = new Handler(new MachinerMapHandler(this));

        // A present order switches the screen to owners for that task; without one, listType
        // selects all machines (1) or the user's own machines (anything else).
        order = (OrderModel) getIntent().getSerializableExtra("model");
        listType = getIntent().getIntExtra("type", 0);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState){
        locationButton = (ImageButton) findView(R.id.right_btn);
        locationButton.setVisibility(View.GONE);
        locationButton.setImageResource(R.mipmap.icon_location);
        // Starts hidden; the toggle listener owns switching between list and map.
        locationButton.setOnClickListener(new ListMapToggleListener(this));

        if (order != null) {
            setTitle("附近机主", true);
        }else {
            if (listType == 0){
                setTitle("农机分布", true);
            } else{
                setTitle("我的农机分布", true);
            }
        }
        initList();
        initMap(savedInstanceState);
    }


    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;


    private void initList(){
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        adapter = new MachinerListAdapter(this, this, R.layout.views_machiner_list_item);
        listView.setAdapter(adapter);
        // Load-more is disabled because requests ask for large pages; autoRefresh triggers the
        // first load through the refresh listener.
        refreshLayout = initRefreshLayout(new MachinerListRefreshListener(this), getContentView());
        refreshLayout.setNoMoreData(true);
        refreshLayout.autoRefresh();
    }

    int listType;
    int pageIndex = 1;

    private void initMap(Bundle savedInstanceState){
        mapView = (MapView) findView(R.id.baidumap);
        mapView.onCreate(savedInstanceState);


        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setMyLocationEnabled(false);
        aMap.setMaxZoomLevel(21);
        aMap.setMinZoomLevel(5);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(this);

        // Camera placement is deferred through the application's postDelayed instead of running
        // inline during onCreate.
        MyApplication.getInstance().postDelayed(new MapCameraMoveTask(this), 1);
    }

    private void loadMachinerList(){
        if (listType == 1) {
            loadAllMachiners();
        } else {
            setEmptyView(findViewById(R.id.empty_layout), "", false);
            ApiRequest command = ApiRequest.create(this, new MachinerSearchCallback(this));
            // Page size "1000" fetches effectively everything in one request.
            command.userMachineOrder(pageIndex + "", "1000");
            command.executeAsync();
        }
    }

    /**
     * Entry point for loading. Without an order, it falls back to the type-based machine lists.
     * With an order, it loads owners for order.taskId in pages of 10.
     */
    final void loadTaskMachiners(){
        if (order == null) {
            loadMachinerList();
            return;
        }
        setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest command = ApiRequest.create(this, new FarmUserListCallback(this));
        command.machineOrder(order.taskId, pageIndex + "", "10");
        command.executeAsync();
    }

    final void refreshMarkers(){
        // Old markers are removed from the map first; a failure on one marker is swallowed so the
        // rest are still cleared.
        Iterator iterator = markerMap.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<String, MachinerMarker> entry = (Map.Entry) iterator.next();
            try {
                entry.getValue().clearMarker();
            } catch (Throwable e) {

            }
        }
        // mark new list
        markerMap.clear();
        for (int i = 0; i < machinerList.size(); i++){
            MachinerMarker marker = new MachinerMarker();
            marker.machiner = machinerList.get(i);
            double latitude = 0;
            try {
                // Missing or unparseable coordinates leave the value at 0, which the check below
                // treats as unusable.
                latitude = Double.parseDouble(marker.machiner.myMachineModel.latitude );
            } catch (Throwable e) {
                e.printStackTrace();
            }
            double longitude = 0;
            try {
                longitude = Double.parseDouble(marker.machiner.myMachineModel.longitude);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Skips rows where either coordinate is 0, so such machines appear in the list but not
            // on the map.
            if (latitude == 0 || longitude == 0){
                continue;
            }
            // The converter takes strings, so the parsed doubles are turned back into text, e.g.
            // 30.5 becomes "30.5".
            marker.position = LocationHelper.wgsToGcjLatLng(latitude + "", longitude + "");
            // The key is the list index, so skipped rows leave gaps: with row 0 lacking
            // coordinates, the first marker is stored under "1".
            markerMap.put(i + "", marker);

            // move cam position of first marker
            if (!cameraMoved) {
                cameraMoved = true;
                // The camera moves only for the order and all-machines views; the own-machines
                // view still uses up the one-time flag without moving.
                if (order != null || listType == 1) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 17));
                }
            }
        }
        // The handler works from this copy; putAll adds and overwrites entries but does not remove
        // keys from earlier loads.
        markerSnapshot.putAll(markerMap);
        handler.sendEmptyMessageAtTime(1, 1000);
        // This thread redraws markers every second until onDestroy sets aMap to null. One is
        // enough for every refresh.
        if (overlayThread == null || !overlayThread.isAlive()) {
            overlayThread = new Thread(new OverlayRefreshTask(System.currentTimeMillis()));
            overlayThread.start();
        }
    }


    private class OverlayRefreshTask implements Runnable {
        private long startTime = 0;

        public OverlayRefreshTask(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {

            // Loops until onDestroy nulls aMap or the map has no projection; every error,
            // including an interrupted sleep, is swallowed so the loop keeps running.
            while (aMap != null){
                try {
                    if (aMap == null || aMap.getProjection() == null){
                        break;
                    }
                    Iterator iterator = markerMap.entrySet().iterator();
                    while(iterator.hasNext()){
                        Map.Entry<String, MachinerMarker> entry = (Map.Entry) iterator.next();
                        try {
                            entry.getValue().showMarker(aMap, mapView);
                        } catch (Throwable e) {

                        }
                    }
                    // Redraws once per second.
                    Thread.sleep(1000);
                } catch (Throwable e) {

                }
            }
        }

    }

    private void loadAllMachiners(){

        setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest command = ApiRequest.create(this, new MachinerNearbyListCallback(this));
        command.userMachines(pageIndex + "", "1000");
        command.executeAsync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aMap != null) {
            // Nulling aMap is what stops OverlayRefreshTask; it happens before mapView.onDestroy.
            aMap = null;
        }
        mapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        CommonUtils.logMessage("onMarkerClick");
        return true;
    }
}
