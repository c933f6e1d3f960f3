/*
 * Parses a page of search results from list into map-only MachinerModels and merges them into the
 * activity like MachinerNearbyListCallback does. Results here use flat keys latitude, longitude
 * and map_image rather than a nested deviceType object. After merging it shows the map, redraws
 * markers and updates the empty view.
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

class MachinerSearchCallback implements ApiRequest.RequestCallback {
    final NearbyMachinerListActivity activity;

    MachinerSearchCallback(NearbyMachinerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String json) {
        int i = 0;
        ApiResponse response = ApiRequest.parseResult(json, "");
        List<MachinerModel> machinerModels = new ArrayList();
        if (response.isSuccess()) {
            // Missing or failed data leaves the page empty, which still runs the paging steps and
            // stops the spinners.
            JSONArray jsonArray = response.getJson().optJSONArray("list");
            if (jsonArray != null) {
                while (i < jsonArray.length()) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    MachinerModel item = new MachinerModel();
                    item.myMachineModel = new MyMachineModel();
                    item.myMachineModel.latitude = object.optString("latitude");
                    item.myMachineModel.longitude = object.optString("longitude");
                    item.deviceTypeModel = new DeviceTypeModel();
                    // The map image is read straight from the entry, so no deviceType object is
                    // needed.
                    item.deviceTypeModel.mapImage = object.optString("map_image");
                    machinerModels.add(item);
                    i++;
                }
            }
        }
        // Page 1 clears the old markers' data before this page is added.
        if (this.activity.pageIndex == 1) {
            this.activity.machinerList.clear();
            this.activity.refreshLayout.finishRefresh();
        } else {
            this.activity.refreshLayout.finishLoadMore();
        }
        // A short page ends loading; for example, 10 results on page 3 move pageIndex to 4, while
        // 9 results set no-more-data.
        if (machinerModels.size() < 10) {
            this.activity.refreshLayout.setNoMoreData(true);
        } else {
            this.activity.refreshLayout.setNoMoreData(false);
            this.activity.pageIndex++;
        }
        this.activity.machinerList.addAll(machinerModels);
        this.activity.mapView.setVisibility(View.VISIBLE);
        // Markers are rebuilt from the whole list, not just this page.
        this.activity.refreshMarkers();
        BaseActivity.setEmptyView(this.activity.findViewById(R.id.empty_layout), "暂无附近机主信息", this.activity.machinerList.isEmpty());
    }
}
