/*
 * On a successful real-name reply, shows a toast, saves the activity's savedIdCard and savedName
 * to UserSession, and rebuilds the page with setupViews.
 */
package com.telvora.activity.setting;

import app.http.ApiRequest;
import app.http.UserSession;

import com.telvora.utils.CommonUtils;

/** 实名认证成功回调 */
class RealNameSuccessCallback implements ApiRequest.ResultCallback {
    final RealNameAuthActivity activity;

    RealNameSuccessCallback(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiRequest.Result resultObj = ApiRequest.parseResult(result, "");

        if (resultObj.isSuccess()) {
            CommonUtils.showToastDelayed("实名认证成功！");
            // 保存认证信息
            UserSession.saveIdCard(activity.savedIdCard);
            UserSession.saveRealName(activity.savedName);
            // Saving comes first, so anything setupViews reads from UserSession already holds the
            // new values.
            activity.setupViews();
        }
    }
}
