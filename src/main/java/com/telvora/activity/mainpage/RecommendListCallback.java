/*
 * Handles the job-recommendation reply. On success it caches the returned "list", rebuilds
 * recommendList from that cache in place, and schedules the grid update.
 */
package com.telvora.activity.mainpage;

import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.model.ChooseDeviceTypeModel;

import org.json.JSONArray;

import app.http.ApiRequest;
import app.http.ApiResponse;

class RecommendListCallback implements ApiRequest.ResultCallback {
    final FarmerPageView view;

    RecommendListCallback(FarmerPageView view) {
        this.view = view;
    }

    @Override
    public void callBack(String data) {
        ApiResponse resp = ApiRequest.parseResult(data, "");
        if (resp.isSuccess()) {
            JSONArray array = resp.getJson().optJSONArray("list");
            ChooseDeviceTypeModel.saveJobRecommendList(array.toString());
            view.recommendList.clear();
            view.recommendList.addAll(ChooseDeviceTypeModel.loadRecommendList());
        // The grid is updated 100 ms later by DelayedRefreshTask, which reads view.recommendList
        // at that time, not at posting time.
        MyApplication.getInstance().postDelayed(new DelayedRefreshTask(this), 100);
        }
        // Ends the pull-to-refresh whether or not the request succeeded.
        view.refreshLayout.finishRefresh();
    }
}
