/*
 * Applies one page of the work-list response to WorkFindListActivity. The "workList" array becomes
 * WorkFindModel objects. Page 1 replaces workList and ends the refresh, and later pages append and
 * end load-more. A full page of 10 re-enables load-more and advances pageIndex for the next
 * onLoadMore.
 */
package com.telvora.activity.find;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

 class WorkListCallback implements ApiRequest.ResultCallback {
        final WorkFindListActivity activity;
        WorkListCallback(WorkFindListActivity workFindListActivity) {
            this.activity = workFindListActivity;
        }

        @Override
        public void callBack(String result) {
            // On failure or a missing array newItems stays empty, which still ends the refresh or
            // load-more and marks no more data.
            ApiResponse response = ApiRequest.parseResult(result, "");
            List<WorkFindModel> newItems = new ArrayList<>();
            if (response.isSuccess()) {
                JSONObject jsonObject = response.getJson();
                JSONArray jsonArray = jsonObject.optJSONArray("workList");
                if (null != jsonArray) {
                    String data = jsonArray.toString();
                    newItems.addAll(JSON.parseArray(data, WorkFindModel.class));
                }
            }
            if (activity.pageIndex == 1) {
                activity.workList.clear();
                activity.refreshLayout.finishRefresh();
            } else {
                activity.refreshLayout.finishLoadMore();
            }
            // With pages of 10, 10 and 0, pageIndex is 3 after page 2; the empty page 3 then sets
            // no more data and leaves pageIndex at 3.
            if (newItems.size() < 10) {
                activity.refreshLayout.setNoMoreData(true);
            } else {
                activity.refreshLayout.setNoMoreData(false);
                activity.pageIndex++;
            }
            activity.workList.addAll(newItems);
            activity.adapter.setItems(activity.workList);
            BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无信息", activity.workList.isEmpty());
        }
    }
