/*
 * Handles the device-type response for SelectionMachineActivity. On success it stores the
 * deviceTypeList array in preferences, then rebuilds jobTypes by reading that cache back. Failures
 * leave the entries already shown.
 */
package com.telvora.activity.machine;

import android.view.View;

import com.telvora.intelligentfarmers.R;
import com.telvora.utils.PrefsHelper;
import app.http.ApiRequest;
import app.http.ApiResponse;

import org.json.JSONArray;

class DeviceTypeLoadCallback implements ApiRequest.ResultCallback {
	final SelectionMachineActivity activity;

	DeviceTypeLoadCallback(SelectionMachineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String result) {
		ApiResponse apiResponse = ApiRequest.parseResult(result, "");
		if (apiResponse.isSuccess()) {
			JSONArray array = apiResponse.getJson().optJSONArray("deviceTypeList");
			PrefsHelper.putString("deviceTypeList", array.toString());
			activity.jobTypes.clear();
			// Parsing goes through loadCachedDeviceTypes instead of using the array directly, so
			// fetched and cached data pass through the same parsing.
			activity.jobTypes.addAll(activity.loadCachedDeviceTypes());
			activity.machineAdapter.setItems(activity.jobTypes);
			// Undoes the INVISIBLE state set in setupGrid.
			activity.findViewById(R.id.gridview).setVisibility(View.VISIBLE);
		}
	}
}
