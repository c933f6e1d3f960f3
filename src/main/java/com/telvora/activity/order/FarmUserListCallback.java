/*
 * Parses one page of nearby farm users from userList and merges it into the activity's list,
 * refresh layout and empty view. Each user becomes a MachinerModel whose machine and device type
 * come from the first entry of userMachineList, if there is one. pageIndex, shared with
 * MachinerListRefreshListener, decides whether the page replaces or extends the list, and advances
 * only when a full page arrives.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.DeviceTypeModel;
import com.telvora.model.Farm_Machine_UserModel;
import com.telvora.model.MachinerModel;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiRequest;
import app.http.ApiResponse;
import org.json.JSONArray;
import org.json.JSONObject;

class FarmUserListCallback implements ApiRequest.RequestCallback {
	final NearbyMachinerListActivity activity;

	FarmUserListCallback(NearbyMachinerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String json) {
		ApiResponse response = ApiRequest.parseResult(json, "");
		// On a failed response this list stays empty, yet the paging steps below still run, so the
		// refresh or load-more spinner is always stopped.
		List<MachinerModel> machinerModels = new ArrayList();
		if (response.isSuccess()) {
			JSONArray jsonArray = response.getJson().optJSONArray("userList");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					MachinerModel item = new MachinerModel();
					item.userModel = new Farm_Machine_UserModel();
					item.userModel.jsonToModel(object);
					JSONArray array = object.optJSONArray("userMachineList");
					// Users with no machines keep myMachineModel and deviceTypeModel unset; only
					// the first machine of a user is used.
					if (array != null && array.length() != 0) {
						JSONObject machineJson = array.optJSONObject(0);
						item.myMachineModel = BaseActivity.parseMachine(machineJson);

						item.deviceTypeModel = new DeviceTypeModel();
						item.deviceTypeModel.jsonToModel(machineJson.optJSONObject("deviceType"));
					}

					machinerModels.add(item);
				}
			}
		}
		// Page 1 means a refresh, so old rows are dropped before the new page is added.
		if (this.activity.pageIndex == 1) {
			this.activity.machinerList.clear();
			this.activity.refreshLayout.finishRefresh();
		} else {
			this.activity.refreshLayout.finishLoadMore();
		}
		// Fewer than 10 items marks the last page. For example, 10 items on page 1 move pageIndex
		// to 2 for the next load-more, while 7 items stop further loading.
		if (machinerModels.size() < 10) {
			this.activity.refreshLayout.setNoMoreData(true);
		} else {
			this.activity.refreshLayout.setNoMoreData(false);
			this.activity.pageIndex++;
		}
		this.activity.machinerList.addAll(machinerModels);
		this.activity.adapter.setItems(this.activity.machinerList);
		BaseActivity.setEmptyView(this.activity.findViewById(R.id.empty_layout), "暂无附近机主信息", this.activity.machinerList.isEmpty());
		// The location button is only offered when there is at least one row.
		this.activity.locationButton.setVisibility(this.activity.machinerList.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
