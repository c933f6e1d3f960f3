/*
 * Fills four statistics views from the reply and stores the same values in the user session. The
 * two hectare sums are converted to numbers and formatted before either use.
 */
package com.telvora.activity.mine;

import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;

class StatisticsCallback implements ApiRequest.ResultCallback {
    final MyStatisticalActivity activity;

    StatisticsCallback(MyStatisticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // A failed reply leaves both the views and the session values unchanged.
        if (response.isSuccess()) {
            String createCount = response.getJson().optString("createCount");
            String createHectSum = response.getJson().optString("createHectSum");
            String acceptCount = response.getJson().optString("acceptCount");
            String acceptHectSum = response.getJson().optString("acceptHectSum");
            String createHectText = CommonUtils.formatDecimal(CommonUtils.toDoubleSafe(createHectSum));
            String acceptHectText = CommonUtils.formatDecimal(CommonUtils.toDoubleSafe(acceptHectSum));
            this.activity.orderCountView.setText(createCount);
            this.activity.taskAreaView.setText(createHectText);
            this.activity.totalIncomeView.setText(acceptCount);
            this.activity.workTimeView.setText(acceptHectText);
            UserSession.setCreateCount(createCount);
            UserSession.setCreateHectSum(createHectText);
            UserSession.setAcceptCount(acceptCount);
            UserSession.setAcceptHectSum(acceptHectText);
        }
    }
}
