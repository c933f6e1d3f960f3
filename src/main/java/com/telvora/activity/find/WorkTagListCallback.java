/*
 * Handles the reply to the work-type tag request: on success it rebuilds the activity's tagList
 * from the reply's tagList array, then opens the tag picker if any tags exist or shows a toast if
 * none do.
 */
package com.telvora.activity.find;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.TagModel;
import com.telvora.utils.CommonUtils;

import org.json.JSONArray;

import app.http.ApiRequest;
import app.http.ApiResponse;

class WorkTagListCallback implements ApiRequest.ResultCallback {
    final WorkFindListActivity activity;

    WorkTagListCallback(WorkFindListActivity workFindListActivity) {
        this.activity = workFindListActivity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            JSONArray optJSONArray = response.getJson().optJSONArray("tagList");
            // The list is cleared only on success, so a failed reply keeps earlier tags and the
            // picker can still open with them.
            this.activity.tagList.clear();
            // The null check in the loop condition makes a missing array yield zero iterations.
            for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
                String tagName = BaseActivity.getStringOrEmpty(optJSONArray.optJSONObject(i), "tagName");
                String tagId = BaseActivity.getStringOrEmpty(optJSONArray.optJSONObject(i), "id");
                TagModel tagModel = new TagModel(tagId, tagName);
                this.activity.tagList.add(tagModel);
            }
        }
        if (this.activity.tagList.isEmpty()) {
            CommonUtils.showToastDelayed("无工种信息");
        } else {
            this.activity.showTagPicker();
        }
    }
}
