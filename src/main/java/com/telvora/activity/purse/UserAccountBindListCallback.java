/*
 * Handles one page of bound accounts. It parses cardList into models, clears the stored list on
 * page 1 or appends on later pages, and ends the matching refresh or load-more animation. It then
 * decides whether more pages exist, pushes the full list to the adapter and updates the empty
 * state.
 */
package com.telvora.activity.purse;

import com.alibaba.fastjson.JSON;
import com.telvora.model.UserAccountBindModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.http.ApiRequest;
import app.http.ApiResponse;

class UserAccountBindListCallback implements ApiRequest.ResultCallback {
    final UserAccountBindListActivity activity;

    UserAccountBindListCallback(UserAccountBindListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String body) {
        ApiResponse response = ApiRequest.parseResult(body, "");
        List<UserAccountBindModel> models = new ArrayList();
        JSONArray array = response.isSuccess() ? response.getJson().optJSONArray("cardList") : null;
        // A failed reply or a missing cardList is treated as an empty page.
        if (array != null) {
            models.addAll(JSON.parseArray(array.toString(), UserAccountBindModel.class));
        }

        // Page 1 means a refresh, so old entries are cleared before the new ones are appended.
        if (activity.pageNum == 1) {
            activity.bindList.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }
        // A page size of 10 is assumed. A short page, such as 7 items, turns load-more off. A full
        // page of 10 leaves it on and advances pageNum, so the next load asks for the following
        // page.
        if (models.size() < 10) {
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.refreshLayout.setNoMoreData(false);
            ++activity.pageNum;
        }

        activity.bindList.addAll(models);
        activity.adapter.setItems(activity.bindList);
        activity.updateEmptyState();
    }
}
