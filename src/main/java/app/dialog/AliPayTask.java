/*
 * Runs on a worker thread: opens Alipay's pay flow for the order string against the dialog's
 * activity and logs the result map. It then posts the map to the dialog's handler as a what-1
 * message, so AliPayHandler reads it on the handler's thread.
 */
package app.dialog;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.telvora.utils.CommonUtils;

import java.util.Map;

class AliPayTask implements Runnable {
    final AliPayOrderCallback callback;
    final String orderBody;

    AliPayTask(AliPayOrderCallback ack, String orderBody) {
        this.callback = ack;
        this.orderBody = orderBody;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(callback.payDialog.activity);

        Map<String, String> result = alipay.payV2(orderBody, true);
        CommonUtils.logMessage(result.toString());

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;

        callback.payDialog.handler.sendMessage(msg);
    }
}
