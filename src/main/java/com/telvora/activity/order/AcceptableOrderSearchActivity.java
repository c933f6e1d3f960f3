/*
 * Lets the user pick an address, either by panning a map or through a text search with a
 * recent-address list, and broadcasts the chosen model back to the caller. onCreate reads the
 * HasMap and backAction extras, then builds the search input, the search-result list and the
 * recent-record list. Only with a map does initMap run. It wires a jump to the stored position, a
 * live location fix and a camera-stop listener, and each of these ends in a reverse geocode.
 * onRegeocodeSearched fills addressText and selectedModel, which ConfirmAddressClickListener later
 * saves as a recent record and sends. Recent records are kept as a JSON array under one preference
 * key.
 */
package com.telvora.activity.order;

import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;
import com.telvora.utils.PrefsHelper;
import com.telvora.utils.StoragePaths;

import app.ui.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcceptableOrderSearchActivity extends BaseActivity implements Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener {

	private AMap aMap;
	private MapView mapView;

	/**
	 * Adapter over searchResults: initSearchList hands it that same list, so onGetInputtips
	 * refills the list in place and then posts a refresh task.
	 */
	ListItemAdapter<AddressSearchOldRecordModel> searchResultAdapter;

	TextView addressText;

	/**
	 * Created only in initMap, so it stays null when the screen runs without a map; locateAt and
	 * CameraIdleListener both send their reverse-geocode queries through it.
	 */
	GeocodeSearch geocodeSearch;

	/***
	 * 地理选择的model，给下个页面用
	 */
	AddressSearchOldRecordModel selectedModel;

	TextView areaText;
	EditText addressEdit;

	private ListItemAdapter<AddressSearchOldRecordModel> recordAdapter;

	/**
	 * Recent records loaded from preferences; saveRecentRecord reads it to build the stored list
	 * with the new entry in front, but does not change it.
	 */
	List<AddressSearchOldRecordModel> recordList = new ArrayList<>();

	List<AddressSearchOldRecordModel> searchResults = new ArrayList<>();

	/**
	 * Set from the HasMap extra in onCreate; false shows the text search layout instead of the
	 * map.
	 */
	boolean hasMap = false;

	/**
	 * Cleared by the first location fix, so only that fix moves the camera and later fixes leave
	 * the map where the user panned it.
	 */
	boolean firstLocate = true;

	/**
	 * Read from preferences when the activity is constructed, with a fixed fallback name;
	 * LocationResultListener re-reads it on each fix, and onGetInputtips stamps it on every search
	 * result.
	 */
	String city = PrefsHelper.getString("LOCATION_CITY", new String[] { "广州市" });
	/**
	 * Stamped with city on every input-tip result; LocationResultListener does not refresh it.
	 */
	private String province = PrefsHelper.getString("LOCATION_PROVINCE", new String[] { "广东省" });

	/**
	 * Base pixel size of areaText, captured once in initSearchInput so every resize in setAreaText
	 * starts from the same value.
	 */
	private float areaTextSize = 0;

	/**
	 * Intent action of the broadcast that carries the chosen model; onCreate replaces it with the
	 * backAction extra, or restores this value when the extra is missing.
	 */
	String backAction = "ACTION_CHOOSE_ADDRESS_BACK_1";

	/**
	 * Centres the map on the point at zoom 17 and starts an asynchronous reverse geocode with
	 * radius 200; the answer arrives in onRegeocodeSearched. Needs initMap to have run, since aMap
	 * and geocodeSearch are only set there.
	 */
	void locateAt(double lat, double lng) {

		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));

		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);

	}

	// 初始化地图
	private void initMap(Bundle savedInstanceState) {

		findView(R.id.baidumap_layout).setVisibility(View.VISIBLE);

		mapView = (MapView) findView(R.id.baidumap);
		// MapView needs its own onCreate with the saved state before getMap; onResume, onPause and
		// onDestroy below forward to it as well.
		mapView.onCreate(savedInstanceState);

		aMap = mapView.getMap();

		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		aMap.setMyLocationEnabled(false);

		aMap.getUiSettings().setZoomControlsEnabled(false);

		addressText = (TextView) findView(R.id.search_text);

		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		findView(R.id.search_success).setOnClickListener(new ConfirmAddressClickListener(this));

		requestMapPermissions();

		// First jumps to the last stored position through LocateCurrentPositionTask; the first
		// live fix from LocationHelper then moves the map again through LocationResultListener.
		MyApplication.getInstance().postDelayed(new LocateCurrentPositionTask(this), 1);

		new LocationHelper(new LocationResultListener(this), true).activate();

		// Each time panning or zooming settles, CameraIdleListener reverse-geocodes the new
		// centre, so the shown address follows the map.
		aMap.setOnCameraChangeListener(new CameraIdleListener(this));

	}

	/**
	 * Puts m first and keeps at most 10 entries, newest first; 10 stored plus 1 new writes 10 and
	 * drops the oldest. Duplicates stay.
	 */
	void saveRecentRecord(AddressSearchOldRecordModel m) {

		JSONArray arr = new JSONArray();

		List<AddressSearchOldRecordModel> oldlist = new ArrayList<AddressSearchOldRecordModel>();

		oldlist.add(m);

		oldlist.addAll(recordList);

		int len = 10;

		if (oldlist.size() < 10) {
			len = oldlist.size();
		}

		for (int i = 0; i < len; i++) {
			// A failure while writing one entry is logged and that entry is skipped; the remaining
			// entries are still written.
			try {
				JSONObject object = new JSONObject();

				object.put("key", oldlist.get(i).key);
				object.put("address", oldlist.get(i).address);
				object.put("lat", oldlist.get(i).lat);
				object.put("lng", oldlist.get(i).lng);
				object.put("uid", oldlist.get(i).uid);
				object.put("province", oldlist.get(i).province);
				object.put("city", oldlist.get(i).city);
				object.put("district", oldlist.get(i).district);

				arr.put(object);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}

		// Same key that loadRecentRecords reads, so the next opening of the screen shows this
		// list.
		PrefsHelper.putString("oldList_accountId", arr.toString());
	}

	private void initContent(Bundle savedInstanceState) {

		// The search input, search list and record list are built in both modes; hasMap only
		// chooses between the map and the text search layout.
		setTitle(getResources().getString(R.string.app_name), true);

		initSearchInput();
		initSearchList();
		initRecordList();

		if (hasMap) {
			initMap(savedInstanceState);
		} else {
			findView(R.id.text_search_layout).setVisibility(View.VISIBLE);
		}
	}

	private void initRecordList() {

		// Records are loaded before the adapter gets recordList, and the common-list layout is
		// shown only when at least one record exists.
		loadRecentRecords();

		ListView lv = (ListView) findViewById(R.id.listview);
		lv.setFocusable(false);
		lv.setFocusableInTouchMode(false);

		recordAdapter = new AddressRecordAdapter(this, this, R.layout.views_acceptable_order_search_record_item);
		lv.setAdapter(recordAdapter);

		recordAdapter.setItems(recordList);

		if (!recordList.isEmpty()) {
			findView(R.id.common_list_layout).setVisibility(View.VISIBLE);
		}

	}

	private void initSearchList() {
		ListView lv = (ListView) findViewById(R.id.listview_search);
		lv.setFocusable(false);
		lv.setFocusableInTouchMode(false);

		searchResultAdapter = new AddressSearchItemAdapter(this, this, R.layout.views_acceptable_order_search_record_item);
		lv.setAdapter(searchResultAdapter);

		searchResultAdapter.setItems(searchResults);
	}

	private void initSearchInput() {
		addressEdit = (EditText) findView(R.id.address_search_edit);

		CommonUtils.applyInputFilter(addressEdit);

		areaText = (TextView) findView(R.id.choose_area);

		// Must be read before setAreaText is first called, because setAreaText changes the size
		// that this base is measured from.
		areaTextSize = areaText.getTextSize();

		setAreaText(city);

		areaText.setOnClickListener(new ChooseAreaClickListener(this));

		addressEdit.addTextChangedListener(new SearchTextWatcher(this));

		findView(R.id.search_cancle_btm).setOnClickListener(new SearchBackClickListener(this));

		addressEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
	}

	/**
	 * Rebuilds recordList from the JSON array that saveRecentRecord writes, with an empty array as
	 * the default. optString yields an empty string for a missing field. Any exception, such as
	 * malformed JSON, is logged and leaves recordList with the entries read before it.
	 */
	private void loadRecentRecords() {
		try {
			recordList.clear();

			String oldrecords = PrefsHelper.getString("oldList_accountId", new String[] { "[]" });
			JSONArray arr = new JSONArray(oldrecords);

			for (int i = 0; i < arr.length(); i++) {
				JSONObject object = arr.optJSONObject(i);

				AddressSearchOldRecordModel model = new AddressSearchOldRecordModel();
				model.key = object.optString("key");
				model.address = object.optString("address");
				model.lat = object.optString("lat");
				model.lng = object.optString("lng");
				model.uid = object.optString("uid");

				model.province = object.optString("province");
				model.city = object.optString("city");
				model.district = object.optString("district");

				recordList.add(model);

				model.logRecord();
			}

		} catch (Throwable t) {
			t.printStackTrace();
		}

	}

	// 根据城市名字的多少，动态缩放城市的文字
	public void setAreaText(String text) {
		areaText.setText(text);

		int textcount = text.length();

		float newTextSize;
		// Names under three characters keep the base size; longer names lose length/2 pixels with
		// integer division. For example, a 36 px base and a five-character name give 36 - 2 = 34
		// px.
		if (textcount < 3) {
			newTextSize = areaTextSize;
		} else {
			newTextSize = areaTextSize - textcount / 2;
		}

		// COMPLEX_UNIT_PX matches getTextSize, which reports pixels, so the base size is not
		// rescaled a second time.
		areaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
	}

	@Override
	public void initData() {
		super.initData();

		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_CHOOSE_AREA_BACK");

		// AreaChooseReceiver handles ACTION_CHOOSE_AREA_BACK and is stored in the inherited
		// receiver field.
		receiver = new AreaChooseReceiver(this);

		registerReceiver(receiver, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_acceptable_order_search);

		// Must be read before initContent, which branches on it.
		hasMap = getIntent().getBooleanExtra("HasMap", false);

		backAction = getIntent().getStringExtra("backAction");

		if (backAction == null) {
			backAction = "ACTION_CHOOSE_ADDRESS_BACK_1";
		}
		initContent(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mapView exists only when initMap ran, hence the null checks in each lifecycle forward.
		if (mapView != null)
			mapView.onDestroy();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		if (rCode == 1000) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
			}
		}
	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		// Cleared first, so a failed or empty answer leaves an empty result list.
		searchResults.clear();

		if (rCode == 1000) {// 正确返回,这种方法是自动提示方法、
			List<HashMap<String, String>> listString = new ArrayList<HashMap<String, String>>();
			if (tipList != null) {
				int size = tipList.size();

				for (int i = 0; i < size; i++) {
					Tip r = tipList.get(i);
					if (r != null) {

						HashMap<String, String> map = new HashMap<String, String>();
						map.put("name", tipList.get(i).getName());
						map.put("address", tipList.get(i).getDistrict());
						listString.add(map);

						AddressSearchOldRecordModel model = new AddressSearchOldRecordModel();
						model.key = r.getName();
						model.address = r.getAddress();

						if (r.getPoint() != null) {
							model.lat = "" + r.getPoint().getLatitude();
							model.lng = "" + r.getPoint().getLongitude();
						}

						model.uid = r.getPoiID();

						CommonUtils.logMessage("" + model.key + " " + model.address + " " + model.lat + " " + model.lng + " " + province + " " + city + " " + r.getDistrict());

						// Province and city come from the activity's current values rather than
						// from the tip; only district comes from the tip.
						model.province = province;
						model.city = city;
						model.district = r.getDistrict();

						// A tip is listed only when CommonUtils.areNumbers accepts both lat and
						// lng; a tip without a point leaves them unset.
						if (CommonUtils.areNumbers(model.lat, model.lng)) {
							searchResults.add(model);
						}
					}
				}

				// Both exits hide the loading view. Success posts SearchResultRefreshTask, and a
				// failure code or a null list posts SearchClearTask, each with a delay of 100.
				findView(R.id.loading).setVisibility(View.GONE);

				MyApplication.getInstance().postDelayed(new SearchResultRefreshTask(this), 100);
				return;
			}

		}
		findView(R.id.loading).setVisibility(View.GONE);
		MyApplication.getInstance().postDelayed(new SearchClearTask(this), 100);

	}

	@Override
	protected void onPause() {
		if (mapView != null)
			mapView.onPause();
		super.onPause();
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Acts only on code 1000 with a formatted address; otherwise addressText and selectedModel
		// keep their previous values, so confirming sends the last good address.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
				String addressName = result.getRegeocodeAddress().getFormatAddress();
				CommonUtils.logMessage("" + addressName);

				addressText.setText(addressName);

				// key, address and uid all take the formatted text, and lat/lng come from the
				// query's point, which is the map centre that was asked about rather than a
				// matched place.
				selectedModel = new AddressSearchOldRecordModel();
				selectedModel.key = addressText.getText().toString();
				selectedModel.address = addressText.getText().toString();
				selectedModel.lat = "" + result.getRegeocodeQuery().getPoint().getLatitude();
				selectedModel.lng = "" + result.getRegeocodeQuery().getPoint().getLongitude();
				selectedModel.uid = selectedModel.key;

				selectedModel.province = result.getRegeocodeAddress().getProvince();
				selectedModel.city = result.getRegeocodeAddress().getCity();
				selectedModel.district = result.getRegeocodeAddress().getDistrict();
				selectedModel.logRecord();
			}
		}
	}

	@Override
	protected void onResume() {
		if (mapView != null)
			mapView.onResume();

		super.onResume();
	}

	public void requestMapPermissions() {

		requestPermissions(this, StoragePaths.ADDRESS_SEARCH);

	}
}
