package com.telvora.intelligentfarmers.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay-result screen: the WeChat app starts it with the result of the pay request that
 * OrderPayDialog sent (WxPayCallback). The result goes to the order detail screen through the
 * broadcasts it listens for (success, or error for a failed or cancelled payment). Shows nothing
 * itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id OrderPayDialog pays with.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendBroadcast(new Intent(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? "PayChooseDialog.WX_PAY_SUCCESS_CALLBACK" : "PayChooseDialog.WX_PAY_ERROR_CALLBACK"));
        }
    }
}
