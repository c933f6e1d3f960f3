/*
 * Callback for TagChooseListener's save. After a successful save it reloads the order detail
 * through the listener's activity; a failed save reloads nothing.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;
import app.http.ApiResponse;

/**
 * 保存标签回调，成功后刷新订单详情
 */
class TagSubmitCallback implements ApiRequest.ResultCallback{

    private TagChooseListener parent;

    TagSubmitCallback(TagChooseListener parent) {
        this.parent = parent;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response= ApiRequest.parseResult(result,"");
        if (response.isSuccess()){
            parent.activity.requestOrderDetail();
        }
    }
}
