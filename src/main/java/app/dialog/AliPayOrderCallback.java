/*
 * Handles the server's Alipay prepay response. When parsing reports success, it takes the "body"
 * field as the order string and starts a new thread running AliPayTask, so the blocking payV2 call
 * stays off the calling thread. A failed response does nothing.
 */
package app.dialog;

import app.http.ApiRequest;
import app.http.ApiResponse;

class AliPayOrderCallback implements ApiRequest.ResultCallback {
    final OrderPayDialog payDialog;

    AliPayOrderCallback(OrderPayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void callBack(String string) {
        ApiResponse apiResponse = ApiRequest.parseResult(string, "");
        if (apiResponse.isSuccess()) {
            String orderBody = apiResponse.getJson().optString("body");

            AliPayTask payTask = new AliPayTask(this, orderBody);
            Thread payThread = new Thread(payTask);
            payThread.start();
        }
    }
}
