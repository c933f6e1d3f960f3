/*
 * On a successful reply, saves the submitted promoter value in the user session, reads it back
 * into the activity and rebuilds the views; a failed reply changes nothing.
 */
package com.telvora.activity.mine;

import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.UserSession;

class PromoterSubmitCallback implements ApiRequest.ResultCallback {
    final String submittedValue;
    final MyPromotersActivity activity;

    PromoterSubmitCallback(MyPromotersActivity activity, String submittedValue) {
        this.activity = activity;
        this.submittedValue = submittedValue;
    }

    @Override
    public void callBack(String result) {
        if (ApiRequest.parseResult(result, "").isSuccess()) {
            CommonUtils.showToastDelayed("提交成功！");
            UserSession.setPromoter(this.submittedValue);
            // The value is read back from the session instead of submittedValue, so the screen
            // shows what the session holds.
            this.activity.promoterName = UserSession.getPromoter();
            this.activity.initViews();
        }
    }
}
