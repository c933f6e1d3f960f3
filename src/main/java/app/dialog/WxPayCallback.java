/*
 * Turns the server's WeChat prepay response into a PayReq and hands it to the dialog's WeChat API,
 * which opens WeChat's payment screen. Each field is copied from the response JSON by its key
 * through getStringOrEmpty. A response that fails to parse sends nothing.
 */
package app.dialog;

import com.tencent.mm.opensdk.modelpay.PayReq;

import app.http.ApiRequest;
import app.http.ApiResponse;
import com.telvora.intelligentfarmers.BaseActivity;

class WxPayCallback implements ApiRequest.ResultCallback {
    final OrderPayDialog payDialog;

    WxPayCallback(OrderPayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void callBack(String string) {
        ApiResponse apiResponse = ApiRequest.parseResult(string, "");
        if (apiResponse.isSuccess()) {
            PayReq req = new PayReq();

            req.appId = BaseActivity.getStringOrEmpty(apiResponse.getJson(),"appId");
            req.partnerId = BaseActivity.getStringOrEmpty(apiResponse.getJson(),"partnerId");
            req.prepayId = BaseActivity.getStringOrEmpty(apiResponse.getJson(),"prepayId");
            req.nonceStr = BaseActivity.getStringOrEmpty(apiResponse.getJson(),"nonceStr");
            // The JSON key is lowercase "timestamp" while the PayReq field is timeStamp.
            req.timeStamp = BaseActivity.getStringOrEmpty(apiResponse.getJson(),"timestamp");
            req.packageValue = BaseActivity.getStringOrEmpty(apiResponse.getJson(),"package");
            req.sign = BaseActivity.getStringOrEmpty(apiResponse.getJson(),"sign");
            req.extData = "app data";
            payDialog.wxApi.sendReq(req);
        }
    }
}
