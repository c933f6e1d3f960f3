/*
 * Parses the reply's workList array into WorkFindModel objects and merges them into appliedJobs,
 * the list shown on any tab other than "1". It follows the same steps as MyWorkListCallback: page
 * 1 clears the list and ends the refresh, later pages end the load-more, and the adapter is given
 * the whole list afterward.
 */
package com.telvora.activity.find;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.http.ApiRequest;
import app.http.ApiResponse;

/**
 * Handles one page of other users' postings, kept in appliedJobs.
 */
class OtherWorkListCallback implements ApiRequest.ResultCallback {
    private final WorkFindIsMeActivity activity;

    OtherWorkListCallback(WorkFindIsMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // Failure still runs the steps below, so a failed page 1 empties appliedJobs.
        List<WorkFindModel> list = new ArrayList<>();
        if (response.isSuccess()) {
            JSONArray jsonArray = response.getJson().optJSONArray("workList");
            // A successful reply without a workList array is treated as an empty page.
            if (jsonArray != null) {
                list.addAll(JSON.parseArray(jsonArray.toString(), WorkFindModel.class));
            }
        }

        if (activity.page == 1) {
            activity.appliedJobs.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }

        // Only a full page advances page, so the next onLoadMore asks for the following page. For
        // example, page 1 with 10 items sets page to 2; page 2 with 7 items leaves it at 2 and
        // marks no more data.
        if (list.size() < 10) {
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.refreshLayout.setNoMoreData(false);
            activity.page = activity.page + 1;
        }

        activity.appliedJobs.addAll(list);
        activity.adapter.setItems(activity.appliedJobs);

        // The empty view follows the whole appliedJobs list, not the latest page.
        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无信息", activity.appliedJobs.isEmpty());
    }
}
