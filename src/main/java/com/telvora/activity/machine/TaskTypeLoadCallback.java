/*
 * On a successful task-type response, caches the taskTypeList array through BaseActivity and
 * rebuilds SelectionMachineActivity's jobTypes from that cache. It then refreshes the adapter and
 * shows the list. On failure, the cached entries already shown stay.
 */
package com.telvora.activity.machine;

import android.view.View;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import app.http.ApiRequest;
import app.http.ApiResponse;

import org.json.JSONArray;

class TaskTypeLoadCallback implements ApiRequest.ResultCallback {
	final SelectionMachineActivity activity;

	TaskTypeLoadCallback(SelectionMachineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String result) {
		ApiResponse apiResponse = ApiRequest.parseResult(result, "");
		if (apiResponse.isSuccess()) {
			JSONArray array = apiResponse.getJson().optJSONArray(
					"taskTypeList");
			BaseActivity.cacheTaskTypeList(array.toString());
			activity.jobTypes.clear();
			// The list is rebuilt from loadCachedTaskTypes, not from array, so it depends on
			// cacheTaskTypeList storing the data that method reads.
			activity.jobTypes.addAll(SelectionMachineActivity.loadCachedTaskTypes());
			activity.machineAdapter.setItems(activity.jobTypes);
			activity.findViewById(R.id.gridview).setVisibility(View.VISIBLE);
		}
	}
}
