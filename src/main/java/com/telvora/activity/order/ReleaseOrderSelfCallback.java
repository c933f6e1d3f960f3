/*
 * After a successful publish, shows a success toast and then finishes ReleaseOrderSelfActivity. On
 * a failed response the activity stays open and nothing more happens here.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.utils.CommonUtils;

/**
 * 发布个人订单回调
 */
class ReleaseOrderSelfCallback implements ApiRequest.ResultCallback {

    private ReleaseOrderSelfActivity activity;

    ReleaseOrderSelfCallback(ReleaseOrderSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response=ApiRequest.parseResult(result,"");
        if(response.isSuccess()){
            CommonUtils.showToastDelayed("发布成功");
            activity.finish();
        }
    }
}
