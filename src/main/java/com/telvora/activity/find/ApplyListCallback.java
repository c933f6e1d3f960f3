/*
 * Applies one page of the applicant list to WorkFindIsMeReleaseActivity. It parses "workList" into
 * models and then replaces or extends applicants depending on page. It also stops the matching
 * refresh animation, updates paging and toggles the empty view.
 */
package com.telvora.activity.find;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindApplyPersonModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.ApiRequest;
import app.http.ApiResponse;

class ApplyListCallback implements ApiRequest.ResultCallback {
    final WorkFindIsMeReleaseActivity activity;

    ApplyListCallback(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");

        List<WorkFindApplyPersonModel> newModelList = new ArrayList<>();

        // A failed response or a missing array leaves newModelList empty, which still stops the
        // animation and, on page 1, empties the list.
        if (response.isSuccess()) {
            JSONObject json = response.getJson();
            JSONArray list = json.optJSONArray("workList");

            if (list != null) {
                newModelList.addAll(JSON.parseArray(list.toString(), WorkFindApplyPersonModel.class));
            }
        }
        if (activity.page == 1) {
            activity.applicants.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }

        // Fewer than 10 rows ends paging and leaves page as it is; a full page advances it, e.g.
        // page 2 returning 10 rows makes the next load-more ask for page 3.
        if (newModelList.size() < 10) {
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.refreshLayout.setNoMoreData(false);
            activity.page++;
        }
        activity.applicants.addAll(newModelList);
        activity.applicantAdapter.setItems(activity.applicants);

        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无申请人员", activity.applicants.isEmpty());
    }
}
