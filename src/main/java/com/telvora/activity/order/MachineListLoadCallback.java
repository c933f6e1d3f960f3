package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

class MachineListLoadCallback implements ApiRequest.ResultCallback { final OrderAcceptChooseMachineActivity.MachineTab host;

    MachineListLoadCallback(OrderAcceptChooseMachineActivity.MachineTab host) {
        this.host = host;
    }

    @Override
    public void callBack(String result) {
        // A failed response is handled as an empty page, so the layout state is still updated and
        // the list redrawn.
        ApiResponse response = ApiRequest.parseResult(result, "");
        List<MyMachineModel> list = new ArrayList<MyMachineModel>();
        if (response.isSuccess()) {
            list.addAll(BaseActivity.parseMachineList(response));
        }
        // Page 1 clears old items first, so a refresh replaces the list instead of appending to
        // it.
        if (host.pageIndex == 1) {
            host.items.clear();
            host.refreshLayout.finishRefresh();
        } else {
            host.refreshLayout.finishLoadMore();
        }
        // Fewer than 10 items calls setNoMoreData(true) and keeps pageIndex. A full page of 10 calls
        // setNoMoreData(false) and advances it. For example, page 1 returns 10, so the next load asks for page 2; page
        // 2 returns 4, so pageIndex stays 2.
        if (list.size() < 10) {
            host.refreshLayout.setNoMoreData(true);
        } else {
            host.refreshLayout.setNoMoreData(false);
            host.pageIndex++;
        }
        // Tab type 4 always gets setNoMoreData(true), whatever the page size.
        if (host.tabType == 4) {
            host.refreshLayout.setNoMoreData(true);
        }
        host.items.addAll(list);
        host.adapter.setItems(host.items);
        // The empty view depends on the whole list, not just this page.
        BaseActivity.setEmptyView(host.tabView.findViewById(R.id.empty_layout), "暂无农机信息", host.items.isEmpty());
    }
}
