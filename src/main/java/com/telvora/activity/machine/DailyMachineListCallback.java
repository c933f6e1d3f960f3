/*
 * Handles a page reply for DailyMachineListActivity. It merges the page into the activity's
 * machines, ends the pending refresh or load-more, and decides whether paging continues.
 */
package com.telvora.activity.machine;

import app.http.ApiRequest;
import app.http.ApiResponse;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;

import java.util.ArrayList;
import java.util.List;

class DailyMachineListCallback implements ApiRequest.ResultCallback {

    final DailyMachineListActivity activity;

    DailyMachineListCallback(DailyMachineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String data) {
        ApiResponse result = ApiRequest.parseResult(data, "");
        List<MyMachineModel> list = new ArrayList<>();
        // A failed reply is treated as an empty page. It still ends the spinner and turns off
        // further loading.
        if (result.isSuccess()) {
            list.addAll(BaseActivity.parseMachineList(result));
        }
        // Page 1 means a refresh, so the old rows are replaced rather than appended to.
        if (activity.page == 1) {
            activity.machines.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }
        // 10 is the assumed page size. For example, 10 rows on page 1 move page to 2 and enable
        // load-more, while 4 rows stop paging and leave page unchanged.
        if (list.size() < 10) { //不足一页
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.refreshLayout.setNoMoreData(false);
            activity.page++;
        }
        activity.machines.addAll(list);
        // The adapter gets the whole accumulated list, not just the new page.
        activity.adapter.setItems(activity.machines);
        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无农机信息", activity.machines.isEmpty());
    }
}
