/*
 * Listener for the timeline-share button: it dismisses the share dialog first, then posts the page
 * to the WeChat timeline through WXSceneTimeline.
 */
package app.dialog;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class ShareTimelineClick implements View.OnClickListener {
    final ShareDialog dialog;

    ShareTimelineClick(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }
}
