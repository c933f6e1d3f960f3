/*
 * Handles one page of withdrawal records. On success it parses depositList into models, then
 * clears the stored records on page 1 or appends on later pages. It ends the refresh or load-more
 * animation and sets whether more pages remain. It then updates the adapter and shows the empty
 * message when no records are left.
 */
package com.telvora.activity.purse;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WithdrawalsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.http.ApiRequest;
import app.http.ApiResponse;

/**
 * 回调：提现列表被取回
 */
class WithdrawalsListCallback implements ApiRequest.ResultCallback {
    final WithdrawalsListActivity activity;

    WithdrawalsListCallback(WithdrawalsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String body) {
        ApiResponse response = ApiRequest.parseResult(body, "");
        // A failed reply or a missing depositList leaves models empty. That still runs through as
        // a short page, so the animation ends and paging stops.
        List<WithdrawalsModel> models = new ArrayList();
        if (response.isSuccess()) {
            JSONArray array = response.getJson().optJSONArray("depositList");
            if (array != null) {
                models.addAll(JSON.parseArray(array.toString(), WithdrawalsModel.class));
            }
        }

        if (activity.pageNum == 1) {
            activity.records.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }
        // A full page of 10 keeps load-more on and advances pageNum. A shorter page, such as 4
        // items, ends paging.
        if (models.size() < 10) {
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.refreshLayout.setNoMoreData(false);
            ++activity.pageNum;
        }

        activity.records.addAll(models);
        activity.adapter.setItems(activity.records);
        // Tests the whole accumulated list, not just this page, so an empty later page keeps
        // earlier records visible.
        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无提现明细", activity.records.isEmpty());
    }
}
