/*
 * Rebuilds FindListActivity.tagList as FindTitleTagModel objects from the "list" array, then asks
 * FindListActivity to rebuild its tabs, which TagTabListener maps back to tagList entries by
 * index.
 */
package com.telvora.activity.find;

import com.alibaba.fastjson.JSON;
import com.telvora.model.FindTitleTagModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

 class FindTagListCallback implements ApiRequest.ResultCallback {
        final FindListActivity activity;
        FindTagListCallback(FindListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callBack(String result) {
            ApiResponse response = ApiRequest.parseResult(result, "");
            // Cleared before parsing, so a failed response leaves tagList empty rather than stale.
            activity.tagList.clear();
            if (response.isSuccess()) {
                JSONObject jsonObject = response.getJson();
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (null != jsonArray) {
                    activity.tagList.addAll(JSON.parseArray(jsonArray.toString(), FindTitleTagModel.class));
                }
            }
            // reloadTabs(activity, false) runs on success and failure alike.
            FindListActivity.reloadTabs(activity, false);
        }
    }
