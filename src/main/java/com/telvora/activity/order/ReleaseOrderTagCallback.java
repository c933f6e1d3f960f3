/*
 * Fills the activity's job-note tag options from the tagList response, then shows the tag dialog,
 * or a toast when no tags are available.
 */
package com.telvora.activity.order;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.TagModel;
import com.telvora.utils.CommonUtils;

class ReleaseOrderTagCallback implements ApiRequest.ResultCallback {
	final ReleaseOrderActivity activity;
	
	ReleaseOrderTagCallback(ReleaseOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String result) {
		ApiResponse resp = ApiRequest.parseResult(result, "");
		if (resp.isSuccess()) {
			JSONArray jdata = resp.getJson().optJSONArray("tagList");
			// The list is cleared only on success, so a failed request keeps the earlier options;
			// each entry's index is its id, so the first tag gets "0".
			activity.tagOptions.clear();
			for (int i = 0; jdata != null && i < jdata.length(); i++) {
				JSONObject jtag = jdata.optJSONObject(i);
				activity.tagOptions.add(new TagModel("" + i, BaseActivity.getStringOrEmpty(jtag, "tagName")));
			}
		}
		if (activity.tagOptions.isEmpty()) {
			CommonUtils.showToastDelayed("无作业备注信息");
		} else {
			activity.showTagDialog();
		}
	}
}
