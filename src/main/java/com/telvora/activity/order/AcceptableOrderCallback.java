package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;

class AcceptableOrderCallback implements ApiRequest.RequestCallback {
	final AcceptableOrderDetailActivity activity;

	AcceptableOrderCallback(AcceptableOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String json) {
		ApiResponse response = ApiRequest.parseResult(json, "");
		if (response.isSuccess()) {
			this.activity.order = BaseActivity.parseOrder(response.getJson().optJSONObject("order"));
			// order is assigned first because the posted task binds whatever the activity holds.
			// Binding goes through postDelayed with 1 ms instead of running inline.
			MyApplication.getInstance().postDelayed(new AcceptableOrderBindTask(this), 1L);
		}
	}
}
