package com.telvora.intelligentfarmers.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvora.activity.LoginWXActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wxsignin.WXSignIn;

/**
 * WeChat's callback screen: the WeChat app starts it with its reply to the login button's auth
 * request (WechatLoginClickListener). A granted reply's code is turned into the WeChat user's
 * info, and LoginWXActivity opens with it ("model") to bind a phone. Shows nothing itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id LoginActivity registers.
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied or cancelled: nothing to do.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WXUserInfo userInfo = JSON.parseObject(WXSignIn.userInfo(((SendAuth.Resp) resp).code), WXUserInfo.class);
            Intent intent = new Intent(this, LoginWXActivity.class);
            intent.putExtra("model", userInfo);
            startActivity(intent);
        }
    }
}
