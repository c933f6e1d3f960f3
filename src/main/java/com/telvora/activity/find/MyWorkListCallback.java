/*
 * Merges one page of the user's own postings into jobList. The reply's workList array is parsed
 * into WorkFindModel objects, and a failed reply or a missing array counts as an empty page rather
 * than being skipped. Page 1 clears jobList and ends the pull-to-refresh, while a later page ends
 * the load-more. The adapter is then given the whole list, and the empty notice follows that list.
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

class MyWorkListCallback implements ApiRequest.ResultCallback {
    private final WorkFindIsMeActivity activity;

    MyWorkListCallback(WorkFindIsMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        List<WorkFindModel> list = new ArrayList<>();
        if (response.isSuccess()) {
            JSONArray jsonArray = response.getJson().optJSONArray("workList");
            if (jsonArray != null) {
                list.addAll(JSON.parseArray(jsonArray.toString(), WorkFindModel.class));
            }
        }

        // page is read before it is advanced below, so at this point it still names the page this
        // reply belongs to.
        if (activity.page == 1) {
            activity.jobList.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }

        // Pages hold 10 items. On page 2, 10 results advance page to 3; 4 results keep it at 2 and
        // call setNoMoreData(true).
        if (list.size() < 10) {
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.refreshLayout.setNoMoreData(false);
            activity.page = activity.page + 1;
        }

        activity.jobList.addAll(list);
        activity.adapter.setItems(activity.jobList);

        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无信息", activity.jobList.isEmpty());

    }
}
