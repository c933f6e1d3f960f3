/*
 * After a successful response, triggers the section's refresh layout to refresh on its own, so the
 * list is loaded again. A failed response changes nothing.
 */
package com.telvora.activity.machine;

import app.http.ApiRequest;
import app.http.ApiResponse;

class MachineListRefreshCallback implements ApiRequest.ResultCallback {
	final MyMachineListActivity.MachineListSection state;

	MachineListRefreshCallback(MyMachineListActivity.MachineListSection state) {
		this.state = state;
	}

	@Override
	public void callBack(String result) {
		ApiResponse apiResponse = ApiRequest.parseResult(result, "");
		if (apiResponse.isSuccess()) {
			state.refreshLayout.autoRefresh();
		}
	}
}
