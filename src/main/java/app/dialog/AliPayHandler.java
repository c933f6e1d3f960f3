/*
 * Receives the Alipay SDK result on the thread that owns this Handler, after AliPayTask posts it
 * from a worker thread, and turns it into a broadcast. On the success status it first asks the
 * order detail activity to close the order, then broadcasts the success action. Any other status
 * broadcasts the error action.
 */
package app.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telvora.model.AliPayResult;

import java.util.Map;

class AliPayHandler extends Handler {
    final OrderPayDialog payDialog;

    AliPayHandler(OrderPayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        switch (msg.what) {
            // What 1 is the code AliPayTask uses when it posts the result map; other codes fall
            // through to default and are ignored.
            case 1: {
                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                // The return value of getResult is not used; only resultStatus decides which
                // broadcast is sent.
                payResult.getResult();
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    payDialog.activity.requestCloseOrder();
                    intent = new Intent("PayChooseDialog.WX_PAY_SUCCESS_CALLBACK");
                    payDialog.activity.sendBroadcast(intent);
                } else {
                    intent = new Intent("PayChooseDialog.WX_PAY_ERROR_CALLBACK");
                    payDialog.activity.sendBroadcast(intent);
                }
            }
            break;
            default:
                break;
        }
    }
}
