/*
 * Parses one page of wallet-detail entries and merges it into the detail screen's list. It uses
 * pageIndex to decide whether the page replaces what is shown or extends it.
 */
package com.telvora.activity.purse;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.PurseModel;
import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class PurseDetailCallback implements ApiRequest.ResultCallback {

    final PurseDetailedListActivity activity;

    PurseDetailCallback(PurseDetailedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String json) {
        ApiResponse response = ApiRequest.parseResult(json, "");
        List<PurseModel> detailList = new ArrayList<>();
        if (response.isSuccess()) {
            JSONArray jsonDetails = response.getJson().optJSONArray(
                    "cashList");
            if (jsonDetails != null) {
                detailList.addAll(JSON.parseArray(jsonDetails.toString(), PurseModel.class));
            }
        }
        // pageIndex 1 means a refresh, so old entries are cleared before the new page is added.
        // Any other value is a load-more, which keeps them.
        if (activity.pageIndex == 1) {
            activity.details.clear();

            // 刷新结束
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadMore();
        }

        // A page shorter than 10 entries is treated as the last one. For example, 10 entries on
        // page 1 move pageIndex to 2 and keep load-more on, while 7 entries leave pageIndex at 1
        // and stop further loads.
        if (detailList.size() < 10) {
            activity.refreshLayout.setNoMoreData(true);
        } else {
            activity.refreshLayout.setNoMoreData(false);
            activity.pageIndex += 1;
        }
        activity.details.addAll(detailList);
        activity.detailAdapter.setItems(activity.details);
        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无钱包明细", activity.details.isEmpty());
    }
}
