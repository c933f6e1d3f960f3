/*
 * Parses a page of nearby machines from machineList into map-only MachinerModels holding latitude,
 * longitude and device map image, then merges them into the activity's list. Paging follows the
 * other list callbacks: page 1 replaces the list and a full page of 10 advances pageIndex.
 * Afterwards it shows the map, redraws markers through refreshMarkers and toggles the empty view.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.DeviceTypeModel;
import com.telvora.model.MachinerModel;
import com.telvora.model.MyMachineModel;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiRequest;
import app.http.ApiResponse;
import org.json.JSONArray;
import org.json.JSONObject;

class MachinerNearbyListCallback implements ApiRequest.RequestCallback {
    final NearbyMachinerListActivity activity;

    MachinerNearbyListCallback(NearbyMachinerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String json) {
        int i = 0;
        ApiResponse response = ApiRequest.parseResult(json, "");
        List<MachinerModel> machinerModels = new ArrayList();
        if (response.isSuccess()) {
            JSONArray jsonArray = response.getJson().optJSONArray("machineList");
            if (jsonArray != null) {
                while (i < jsonArray.length()) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    MachinerModel item = new MachinerModel();
                    item.myMachineModel = new MyMachineModel();
                    // This endpoint uses the keys lat and lng; optString gives empty text when a
                    // key is missing.
                    item.myMachineModel.latitude = object.optString("lat");
                    item.myMachineModel.longitude = object.optString("lng");
                    item.deviceTypeModel = new DeviceTypeModel();
                    // Each entry must carry a deviceType object, since its mapImage is read
                    // without a null check.
                    item.deviceTypeModel.mapImage = object.optJSONObject("deviceType").optString("mapImage");
                    machinerModels.add(item);
                    i++;
                }
            }
        }
        // A first page replaces the list and ends the refresh; later pages append and end
        // load-more.
        if (this.activity.pageIndex == 1) {
            this.activity.machinerList.clear();
            this.activity.refreshLayout.finishRefresh();
        } else {
            this.activity.refreshLayout.finishLoadMore();
        }
        // For example, 12 machines move pageIndex from 1 to 2, while 4 machines mark the end of
        // the data.
        if (machinerModels.size() < 10) {
            this.activity.refreshLayout.setNoMoreData(true);
        } else {
            this.activity.refreshLayout.setNoMoreData(false);
            this.activity.pageIndex++;
        }
        this.activity.machinerList.addAll(machinerModels);
        // The map is made visible before refreshMarkers, so markers are drawn on a shown map.
        this.activity.mapView.setVisibility(View.VISIBLE);
        this.activity.refreshMarkers();
        BaseActivity.setEmptyView(this.activity.findViewById(R.id.empty_layout), "暂无附近机主信息", this.activity.machinerList.isEmpty());
    }
}
