/*
 * Handles a response for the order detail screen. On success it may archive a log and start
 * FloatWindowService tracking, then reloads the detail and checks overlay permission. A 400 code
 * only reloads.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.floatwindow.FloatWindowService;
import com.telvora.utils.CommonUtils;

class StartWorkCallback implements ApiRequest.RequestCallback {
	final OrderDetialActivity activity;

	StartWorkCallback(OrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String json) {
		ApiResponse response = ApiRequest.parseResult(json, "");
		if (response.isSuccess()) {
			// The floating window is set up before the refresh, and only when machineModelSource1
			// holds.
			if (this.activity.order.work_Machine_UserModel.machineModelSource1()) {
				// The log is archived before tracking starts, keyed by taskId and lastTaskCodet.
				FloatWindowService.archiveLog(this.activity.order.taskId, this.activity.order.work_Machine_UserModel.lastTaskCodet());
				FloatWindowService.startTracking(this.activity);
			}
			this.activity.requestOrderDetail();
			CommonUtils.checkOverlayPermission(this.activity);
		} else if (response.getCode() == 400) {
			this.activity.requestOrderDetail();
		}
	}
}
