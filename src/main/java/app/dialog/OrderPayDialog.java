/*
 * Shows a payment chooser at the bottom of an order detail activity, full width, with WeChat Pay,
 * Alipay and cancel buttons. Each pay button starts an asynchronous prepay request for the order's
 * task id, the activity's thank price and its selected coupon. The response goes to WxPayCallback
 * or AliPayOrderCallback, which reach back through the package-private activity, handler and wxApi
 * fields. The constructor builds and wires the dialog before it returns. dismiss drops the Dialog
 * reference, so calling show on the same instance afterwards meets a null.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.telvora.activity.order.OrderDetialActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;
import com.telvora.utils.CommonUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.http.ApiRequest;

public class OrderPayDialog {

    private Dialog dialog;

    private OrderModel order;
    private PayCallback callback;
    /**
     * Package-private so the callbacks and AliPayHandler can call requestCloseOrder and send
     * broadcasts through it.
     */
    OrderDetialActivity activity;

    /**
     * The implicit Handler constructor binds to the looper of the thread that builds this object,
     * so Alipay results posted from AliPayTask are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AliPayHandler(this);

    IWXAPI wxApi;

    public interface PayCallback {

    }

    public OrderPayDialog(OrderDetialActivity context, OrderModel order, PayCallback callback) {
        activity = context;

        this.order = order;
        this.callback = callback;

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);

        initDialog();
        bindDialogViews();
    }

    private void initDialog() {

        // The null check makes a repeated call a no-op while a dialog exists.
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.time_dialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.views_pay_dialog_layout);
        }
    }

    private void bindDialogViews() {

        dialog.findViewById(R.id.pay_wx).setOnClickListener(new WeChatPayClickListener(this));
        dialog.findViewById(R.id.pay_ali).setOnClickListener(new AlipayClickListener(this));

        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissOnlyClickListener(this));

        Window win = dialog.getWindow();

        win.setWindowAnimations(R.style.DialogAnimation);
        win.setGravity(Gravity.BOTTOM);

        WindowManager m = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用

        android.view.WindowManager.LayoutParams lp = win.getAttributes();

        // Full screen width, with height sized to the layout's content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);
    }

    public void dismiss() {

        if (dialog != null) {

            dialog.dismiss();
            dialog = null;
        }
    }

    public void payWithWeChat() {

        // Without the WeChat app installed, no prepay request is sent and the user only sees a
        // toast.
        if (wxApi.isWXAppInstalled()) {

            ApiRequest apiRequest = ApiRequest.create(activity, new WxPayCallback(this));
            apiRequest.wechatPrepay(order.taskId, activity.thankPrice,activity.selectedCoupon);
            apiRequest.executeAsync();

        }else {
            CommonUtils.showToastDelayed("请先安装微信");
        }

    }

    public void payWithAlipay() {

        // Unlike payWithWeChat, no installation check is made before the prepay request.
        ApiRequest apiRequest = ApiRequest.create(activity, new AliPayOrderCallback(this));
        apiRequest.alipayPrepay(order.taskId, activity.thankPrice,activity.selectedCoupon);
        apiRequest.executeAsync();

    }

    public void show() {
        dialog.show();
    }
}
