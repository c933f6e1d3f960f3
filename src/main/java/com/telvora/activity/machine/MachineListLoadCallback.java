/*
 * Merges one page of the machine list response into a MachineListSection. Page 1 replaces the list
 * and ends the pull refresh; later pages append and end load-more. A failed response counts as an
 * empty page.
 */
package com.telvora.activity.machine;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;
import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

class MachineListLoadCallback implements ApiRequest.ResultCallback {
	final MyMachineListActivity.MachineListSection state;

	MachineListLoadCallback(MyMachineListActivity.MachineListSection state) {
		this.state = state;
	}

	@Override
	public void callBack(String response) {
		ApiResponse result = ApiRequest.parseResult(response, "");
		List<MyMachineModel> list = new ArrayList<MyMachineModel>();
		if (result.isSuccess()) {
			list.addAll(BaseActivity.parseMachineList(result));
		}
		if (state.page == 1) {
			state.machines.clear();
			state.refreshLayout.finishRefresh();
		} else {
			state.refreshLayout.finishLoadMore();
		}
		// a page with fewer than 10 entries is the last one
		if (list.size() < 10) {
			state.refreshLayout.setNoMoreData(true);
		} else {
			state.refreshLayout.setNoMoreData(false);
			// The page number advances only after a full page. For example, 10 rows on page 1 make
			// the next load-more ask for page 2, while 7 rows stop paging.
			state.page++;
		}
		state.machines.addAll(list);
		state.adapter.setItems(state.machines);
		// The empty view follows the whole accumulated list, not just this page.
		BaseActivity.setEmptyView(state.view.findViewById(R.id.empty_layout), "暂无农机信息",
				state.machines.isEmpty());
	}
}
