/*
 * Starts WeChat authorization from the login screen. If the WeChat app is not installed, it shows
 * a toast and stops. Otherwise it sends a SendAuth request with the user-info scope and a fixed
 * state string through activity.wxApi.
 */
package com.telvora.activity;

import android.view.View;

import com.telvora.utils.CommonUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WechatLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WechatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.wxApi.isWXAppInstalled()) {
            CommonUtils.showToastDelayed("请先安装微信");

            return;
        }

        SendAuth.Req req = new SendAuth.Req();

        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";

        activity.wxApi.sendReq(req);
    }
}
