/*
 * Handles one page of the driver list reply: it builds a Farm_Machine_UserModel from each
 * driverList entry, replaces or extends the activity's drivers, closes the matching spinner and
 * sets whether more pages remain.
 */
package com.telvora.activity.mine;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;

import org.json.JSONArray;

class MyDriverListCallback implements ApiRequest.ResultCallback {
    final MyDriverListActivity activity;

    MyDriverListCallback(MyDriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // This stays empty on a failed reply or a missing driverList; that ends paging and can
        // show the empty view.
        ArrayList loaded = new ArrayList();
        JSONArray driverList;
        if (response.isSuccess() && (driverList = response.getJson().optJSONArray("driverList")) != null) {
            for (int index = 0; index < driverList.length(); ++index) {
                Farm_Machine_UserModel model = new Farm_Machine_UserModel();
                model.jsonToModel(driverList.optJSONObject(index));
                loaded.add(model);
            }

        }
        // pageIndex 1 means a refresh, so the old drivers are dropped before adding; any other
        // page appends to them.
        if (this.activity.pageIndex == 1) {
            this.activity.drivers.clear();
            this.activity.refreshLayout.finishRefresh();
        } else {
            this.activity.refreshLayout.finishLoadMore();
        }

        // a page shorter than 10 items means there is nothing more to load
        if (loaded.size() < 10) {
            this.activity.refreshLayout.setNoMoreData(true);
        } else {
            this.activity.refreshLayout.setNoMoreData(false);
            // A full page advances pageIndex; for example, 10 drivers on page 2 make the next
            // load-more ask for page 3.
            ++this.activity.pageIndex;
        }

        this.activity.drivers.addAll(loaded);
        this.activity.adapter.setItems(this.activity.drivers);
        // The empty view follows the merged drivers list, not only this page.
        BaseActivity.setEmptyView(this.activity.findViewById(R.id.empty_layout), "暂无机手", this.activity.drivers.isEmpty());
    }
}
