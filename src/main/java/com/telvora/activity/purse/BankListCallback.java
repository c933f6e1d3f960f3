/*
 * Turns the bank-list response into BankModel objects and shows them on the choose-bank screen. It
 * also ends the pull-to-refresh and marks that no more pages exist.
 */
package com.telvora.activity.purse;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.BankModel;
import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class BankListCallback implements ApiRequest.ResultCallback {

    final BindAddChooseBankActivity activity;

    BankListCallback(BindAddChooseBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String json) {
        ApiResponse response = ApiRequest.parseResult(json, "");
        // A failed response or a missing bankList array leaves this list empty. The screen is then
        // cleared and the empty message is shown.
        List<BankModel> bankList = new ArrayList<>();
        if (response.isSuccess()) {
            JSONArray jsonBanks = response.getJson().optJSONArray("bankList");
            if (jsonBanks != null) {
                bankList.addAll(JSON.parseArray(jsonBanks.toString(), BankModel.class));
            }
        }
        // 下拉完成
        activity.refreshLayout.finishRefresh();
        // Load-more is switched off after each load, so only pull-to-refresh fetches the banks
        // again.
        activity.refreshLayout.setNoMoreData(true);

        // Each load replaces the banks shown.
        activity.banks.clear();
        activity.banks.addAll(bankList);
        activity.bankAdapter.setItems(activity.banks);
        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无银行列表", activity.banks.isEmpty());
    }
}
