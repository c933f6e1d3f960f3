/*
 * Parses the tag-list response into the activity's discount options, then shows the discount
 * dialog, or a toast when no options exist.
 */
package com.telvora.activity.order;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.TagModel;
import com.telvora.utils.CommonUtils;

class AddPriceTagCallback implements ApiRequest.ResultCallback {
	final ReleaseOrderActivity activity;
	
	AddPriceTagCallback(ReleaseOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String result) {
		ApiResponse resp = ApiRequest.parseResult(result, "");
		if (resp.isSuccess()) {
			JSONArray jdata = resp.getJson().optJSONArray("tagList");
			// The list is cleared only on success, so a failed response keeps the earlier options.
			// Each tag's index becomes its id, so the third entry gets "2".
			activity.discountOptions.clear();
			for (int i = 0; jdata != null && i < jdata.length(); i++) {
				JSONObject jtag = jdata.optJSONObject(i);
				String name = BaseActivity.getStringOrEmpty(jtag, "tagName");
				// Every name except "其他" gets a percent suffix, so a tag "5" is shown as "5%".
				if (!name.equals("其他")) {
					name = name + "%";
				}
				activity.discountOptions.add(new TagModel("" + i, name));
			}
		}
		if (activity.discountOptions.isEmpty()) {
			CommonUtils.showToastDelayed("无加价信息");
		} else {
			activity.showDiscountDialog();
		}
	}
}
