/*
 * Handles the result of an order action for one task code. Success uploads work records for that
 * task and reloads the order; code 400 only reloads it; any other failure does nothing.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

class OrderActionCallback implements ApiRequest.RequestCallback {
	final OrderDetialActivity orderActivity;
	final String taskCode;

	OrderActionCallback(OrderDetialActivity activity, String taskCode) {
		this.orderActivity = activity;
		this.taskCode = taskCode;
	}

	@Override
	public void callBack(String json) {
		ApiResponse response = ApiRequest.parseResult(json, "");
		if (response.isSuccess()) {
			this.orderActivity.uploadWorkRecords(this.taskCode);
		} else if (response.getCode() != 400) {
			return;
		}
		this.orderActivity.requestOrderDetail();
	}
}
