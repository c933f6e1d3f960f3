/*
 * Applies one page of the find response to FindListActivity. The "list" array becomes FindModel
 * objects. Page 1 replaces findList and ends the refresh, and later pages append and end
 * load-more. The callback then sets the no-more-data flag, advances pageIndex only on a full page,
 * and updates the adapter and the empty view.
 */
package com.telvora.activity.find;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.FindModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

 class FindListCallback implements ApiRequest.ResultCallback {
         final FindListActivity activity;

         FindListCallback(FindListActivity activity) {
             this.activity = activity;
         }

        @Override
        public void callBack(String result) {
            // A failed response or a missing "list" leaves newItems empty, which is then handled
            // like any short page below.
            ApiResponse response = ApiRequest.parseResult(result, "");
            List<FindModel> newItems = new ArrayList<>();
            if (response.isSuccess()) {
                JSONObject jsonObject = response.getJson();
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (null != jsonArray) {
                    String data = jsonArray.toString();
                    newItems.addAll(JSON.parseArray(data, FindModel.class));
                }
            }
            // pageIndex still names the page that was requested, because it is only incremented
            // further down after a full page.
            if (activity.pageIndex == 1) {
                activity.findList.clear();
                activity.refreshLayout.finishRefresh();
            } else {
                activity.refreshLayout.finishLoadMore();
            }
            // Assumes a page size of 10. For example, with 25 items, pages 1 and 2 return 10 each
            // and pageIndex reaches 3; page 3 returns 5, so setNoMoreData(true) is called and pageIndex stays
            // 3.
            if (newItems.size() < 10) {
                activity.refreshLayout.setNoMoreData(true);
            } else {
                activity.refreshLayout.setNoMoreData(false);
                activity.pageIndex++;
            }
            activity.findList.addAll(newItems);
            activity.findAdapter.setItems(activity.findList);
            // The empty view shows only when the whole accumulated list is empty, not when a
            // single page is.
            BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无发现信息", activity.findList.isEmpty());
        }
    }
