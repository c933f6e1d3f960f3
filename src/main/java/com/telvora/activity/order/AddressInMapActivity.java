/*
 * Shows one read-only point on a map. onCreate takes the LOCATION_LAT and LOCATION_LNG string
 * extras and converts them into location with LocationHelper.wgsToGcjLatLng. initMap then creates
 * the MapView, requests permissions and places a marker there. The lifecycle overrides forward to
 * mapView, which onCreate always sets, so they need no null check.
 */
package com.telvora.activity.order;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;
import com.telvora.utils.StoragePaths;

public class AddressInMapActivity extends BaseActivity {

	private AMap aMap;
	private MapView mapView;

	private String lngText;
	private String latText;

	LatLng location;

	// 初始化地图
	private void initMap(Bundle savedInstanceState) {
		setTitle(getResources().getString(R.string.app_name), true);

		mapView = (MapView) findView(R.id.baidumap);
		mapView.onCreate(savedInstanceState);

		aMap = mapView.getMap();

		aMap.setMyLocationEnabled(false);

		aMap.getUiSettings().setZoomControlsEnabled(false);

		requestMapPermissions();

		markLocation();
	}

	private void markLocation() {
		// anchor(0.5f, 0.5f) centres the icon on the point, and the camera jumps there at zoom 17
		// without animation.
		MarkerOptions options = new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_red)).anchor(0.5f, 0.5f);
		aMap.addMarker(options);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_in_map);

		lngText = getIntent().getStringExtra("LOCATION_LNG");
		latText = getIntent().getStringExtra("LOCATION_LAT");

		CommonUtils.logMessage("lat:" + latText + " lng:" + lngText);

		// Must be set before initMap, because markLocation reads it.
		location = LocationHelper.wgsToGcjLatLng(latText, lngText);

		initMap(savedInstanceState);

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	public void requestMapPermissions() {

		requestPermissions(this, StoragePaths.ADDRESS_IN_MAP);

	}
}
