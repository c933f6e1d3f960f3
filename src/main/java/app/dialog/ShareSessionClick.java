/*
 * Listener for the chat-share button: it dismisses the share dialog first, then sends the page to
 * a WeChat chat through WXSceneSession.
 */
package app.dialog;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class ShareSessionClick implements View.OnClickListener {
    final ShareDialog dialog;

    ShareSessionClick(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.shareToWeChat(SendMessageToWX.Req.WXSceneSession);
    }
}
