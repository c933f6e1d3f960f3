/*
 * Handles the tag-list response for the release form. On success it rebuilds activity.tagList with
 * one TagModel per entry of the "tagList" array. It then opens the picker if any tags exist, and
 * otherwise shows a toast.
 */
package com.telvora.activity.find;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.ApiRequest;
import app.http.ApiResponse;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.TagModel;
import com.telvora.utils.CommonUtils;

class ReleaseTagListCallback implements ApiRequest.ResultCallback {
    final WorkFindReleaseActivity activity;

    ReleaseTagListCallback(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            JSONObject json = response.getJson();
            JSONArray list = json.optJSONArray("tagList");
            // The list is cleared only on success, so a failed response keeps the earlier tags and
            // the picker still opens with them.
            activity.tagList.clear();
            // A missing "tagList" array leaves the list empty, which leads to the toast.
            for (int i = 0; list != null && i < list.length(); i++) {
                String name = BaseActivity.getStringOrEmpty(list.optJSONObject(i), "tagName");
                String id = BaseActivity.getStringOrEmpty(list.optJSONObject(i), "id");
                activity.tagList.add(new TagModel(id, name));
            }
        }
        if (activity.tagList.isEmpty()) {
            CommonUtils.showToastDelayed("无工种信息");
        } else {
            activity.showTagPicker();
        }
    }
}
