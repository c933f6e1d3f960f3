/*
 * After a successful release, passes activity.deviceType to ChooseDeviceTypeModel.saveToMyList,
 * builds a small OrderModel from the response, and opens ReleaseSuccessActivity with it before
 * closing this screen. A failed response does nothing here.
 */
package com.telvora.activity.order;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.OrderModel;

class ReleaseOrderCallback implements ApiRequest.ResultCallback {
	final ReleaseOrderActivity activity;
	
	ReleaseOrderCallback(ReleaseOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String result) {
		ApiResponse resp = ApiRequest.parseResult(result, "");
		if (resp.isSuccess()) {
			String taskId = BaseActivity.getStringOrEmpty(resp.getJson(), "orderId");
			ChooseDeviceTypeModel.saveToMyList(activity.deviceType);
			// Only taskId, discount and referencePrice are set; the response keys "orderId" and
			// "referPrice" map to fields with different names.
			OrderModel model = new OrderModel();
			model.taskId = taskId;
			model.discount = BaseActivity.getStringOrEmpty(resp.getJson(), "discount");
			model.referencePrice = BaseActivity.getStringOrEmpty(resp.getJson(), "referPrice");
			Intent i = new Intent(activity, ReleaseSuccessActivity.class);
	        i.putExtra("model", model);
	        activity.startActivity(i);
			// Finishing after startActivity removes the release form from the back stack.
			activity.finish();
		}
	}
}
