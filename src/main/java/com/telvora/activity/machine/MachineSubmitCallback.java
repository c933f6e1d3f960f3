/*
 * On a successful response, continues AddMyMachineSetpOneActivity's flow through
 * submitMonitorNumber. An unsuccessful response gets no handling here.
 */
package com.telvora.activity.machine;

import app.http.ApiRequest;
import app.http.ApiResponse;

class MachineSubmitCallback implements ApiRequest.ResultCallback {
	final AddMyMachineSetpOneActivity activity;

	MachineSubmitCallback(AddMyMachineSetpOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String result) {
		ApiResponse apiResponse = ApiRequest.parseResult(result, "");
		if (apiResponse.isSuccess()) {
			activity.submitMonitorNumber();
		}
	}
}
