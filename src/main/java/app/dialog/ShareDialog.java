/*
 * Shows a bottom sheet that shares a FindModel item to WeChat as a webpage link, either to a chat
 * or to the timeline. The two share buttons dismiss the sheet and call shareToWeChat with a scene.
 * That method makes relative model URLs absolute using ApiRequest.SERVER, fills in the title and
 * source, and attaches a 150x150 thumbnail. The thumbnail is the app icon as PNG when none was
 * set, otherwise the set bitmap recompressed. The message is sent through the IWXAPI passed in.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.http.ApiRequest;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.FindModel;
import com.telvora.utils.CommonUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class ShareDialog {

    private Dialog dialog;
    private Context context;
    private ShareCallback callback;
    private FindModel model;
    private IWXAPI wxApi;
    private Bitmap thumbnail;

    public interface ShareCallback {

    }

    public ShareDialog(Context context, FindModel model, IWXAPI wxApi, ShareCallback callback) {
        this.context = context;
        this.callback = callback;
        this.model = model;
        this.wxApi = wxApi;

        initDialog();
        bindDialogViews();
    }

    /**
     * Returns the same constant for every argument, so every request from this dialog carries one
     * transaction value.
     */
    private String buildTransaction(String value) {
        return "share";
    }

    void shareToWeChat(int scene) {

        if (wxApi.isWXAppInstalled()) {

            try {
                WXWebpageObject web = new WXWebpageObject();

                // The prefix is written back into model.url, so a later call sees an absolute URL
                // and does not prefix it twice; for example, "/find/1" becomes SERVER + "/find/1".
                if (!model.url.startsWith("http://") && !model.url.startsWith("https://")) {
                    model.url = ApiRequest.SERVER + model.url;
                }

                web.webpageUrl = model.url;

                WXMediaMessage msg = new WXMediaMessage(web);
                msg.title = model.title;
                msg.description = model.source;

                if (thumbnail == null) {
                     // The full-size icon is recycled at once because only the scaled copy is
                     // used, and compressToPng is told to recycle that copy too.
                     Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
                     Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                     bmp.recycle();


                    msg.thumbData = compressToPng(thumbBmp, true);
                } else {

                    if (!model.img.startsWith("http://") && !model.img.startsWith("https://")) {
                        model.img = ApiRequest.SERVER + model.img;
                    }

                    // The caller's thumbnail is scaled but never recycled here, so the caller
                    // keeps ownership of it.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);

                    msg.thumbData = compressToSize(thumbBmp, 30);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                // Any scene value other than WXSceneSession is sent as a timeline share.
                req.scene = scene == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                req.message = msg;
                wxApi.sendReq(req);
            } catch (Throwable t) {
                t.printStackTrace();
            }


        } else {
            CommonUtils.showToastDelayed("请先安装微信");
        }

    }

    /**
     * Encodes once as PNG at quality 100. While the output is over maxSize bytes, it re-encodes as
     * JPEG at quality 100, 90, 80 and so on. The loop ends once options reaches 10, so 20 is the
     * lowest quality tried, and the returned bytes can still exceed maxSize.
     */
    public static byte[] compressToSize(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 首先按PNG格式完整输出
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // 循环判断压缩后图片是否大于maxSize字节,大于继续压缩
        while (baos.toByteArray().length > maxSize && options != 10) {
            // 重置baos即清空
            baos.reset();
            // 这里压缩options%,把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10; // 每次都减少10
        }
        return baos.toByteArray();
    }

    /**
     * @param bmp     获取的bitmap数据
     * @param needRecycle 压缩后是否回收bmp
     * @return PNG格式的字节数据
     */
    public static byte[] compressToPng(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has read the pixels; when needRecycle is true, the
        // caller must not use bmp again.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect,
        // and the catch only covers the declared exception.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void initDialog() {

        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.views_share_wx_layout);
        }
    }

    private void bindDialogViews() {

        dialog.findViewById(R.id.wechat1).setOnClickListener(new ShareSessionClick(this));
        dialog.findViewById(R.id.wechat2).setOnClickListener(new ShareTimelineClick(this));

        dialog.findViewById(R.id.cancel).setOnClickListener(new ShareCancelClick(this));

        Window win = dialog.getWindow();

        win.setWindowAnimations(R.style.DialogAnimation);
        win.setGravity(Gravity.BOTTOM);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用

        android.view.WindowManager.LayoutParams lp = win.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);
    }

    /**
     * Clearing the field makes a second dismiss a no-op, but nothing rebuilds the dialog, so a
     * later show would fail.
     */
    public void dismiss() {

        if (dialog != null) {

            dialog.dismiss();
            dialog = null;
        }
    }

    public void show(View parent, int x, int y, int type) {
        dialog.show();
    }

    /**
     * The bitmap is read only when a share button is tapped, so it must be set before then; null
     * brings back the app-icon path.
     */
    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
