/*
 * Checks the server for a newer app version and shows an update dialog whose button downloads and
 * installs it. checkUpdate sends a request whose VersionCheckCallback fills the update fields here
 * and may call showDialog. The dialog's button gets a DownloadClickListener that keeps its
 * DownloadTask on this manager, so repeated clicks see the status of the same task. UpdateDialog
 * is the non-cancellable view that these listeners update.
 */
package app.http;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.common.views.DownloadProgressButton;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

public class UpdateDialogManager {
    Context context;
    String updateContent = "";
    String updateUrl = "";
    String newVersion = "";
    String updateFlag = "";
    /**
     * Shared with DownloadClickListener, which creates it on the first click or after a failure;
     * it is null until then.
     */
    DownloadTask downloadTask;


    public UpdateDialogManager(Context context) {
        this.context = context;
    }

    final void showDialog(String newVersion, String updateFlag, String updateContent, String downloadUrl) {
        try {
            UpdateDialog dialog = new UpdateDialog(context, R.style.random_code_dialog);
            dialog.show();
            // Builds a version line, then an update-content heading, then the notes, separated by
            // newlines.
            StringBuffer stringBuffer = new StringBuffer().append("最新版本:" + newVersion).append("\n更新内容:\n").append(updateContent);
            dialog.setContent(stringBuffer.toString());
            dialog.setActionListener(new DownloadClickListener(this, downloadUrl, newVersion, dialog));
            // Flag "0" marks an optional update and shows a close button. Any other value hides
            // the button, and because the dialog ignores the back key and outside touches, the
            // user can only go on through the action button.
            if (updateFlag.equals("0"))//不强制更新
            {
                dialog.setCloseListener(new DismissClickListener(this, dialog));
            } else {
                dialog.setCloseListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkUpdate(boolean showMessageWhenNoNewVersion, boolean autoShowDialog, final BaseActivity.UpdateCallback callback) {
        // The request is configured with versionInfo before executeAsync runs it; the reply
        // reaches VersionCheckCallback with both flags passed through.
        ApiRequest request = ApiRequest.create(context, showMessageWhenNoNewVersion, false, new VersionCheckCallback(this, showMessageWhenNoNewVersion, autoShowDialog, callback));
        request.versionInfo();
        request.executeAsync();
    }

    //升级dialog
    public static class UpdateDialog extends Dialog {
        protected TextView contentView;
        protected DownloadProgressButton actionButton;
        private ImageView closeButton;
        protected View rootView;

        public UpdateDialog(Context context, int themeResId) {
            super(context, themeResId);
            // The layout is inflated without a parent and must contain the content, subAction2 and
            // pop_close views that initViews looks up.
            rootView = LayoutInflater.from(context).inflate(R.layout.views_update_dialog, null);
            setContentView(rootView);
            initViews();
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window window = getWindow();
            window.setAttributes(window.getAttributes());
        }

        private void initViews() {
            try {
                contentView = (TextView) rootView.findViewById(R.id.content);
                actionButton = (DownloadProgressButton) rootView.findViewById(R.id.subAction2);
                actionButton.setCurrentText("立即更新");
                closeButton = (ImageView) rootView.findViewById(R.id.pop_close);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Restores the idle state and label after a failed download so the button can start a
         * retry.
         */
        public void resetButton() {
            actionButton.setState(DownloadProgressButton.STATE_NORMAL);
            actionButton.setCurrentText("立即更新");
        }

        /**
         * A value above 100 also switches the button to its finished state with a completed label;
         * values up to 100 only show progress.
         */
        public void setProgress(int v) {
            actionButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
            actionButton.setProgressText("", v);
            if (v > 100) {
                actionButton.setState(DownloadProgressButton.STATE_FINISHED);
                actionButton.setCurrentText("下载完成");
            }
        }

        /**
         * A null listener hides the close button, which is how mandatory updates are shown.
         */
        public void setCloseListener(View.OnClickListener listener) {
            try {
                if (listener == null) {
                    closeButton.setVisibility(View.INVISIBLE);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setOnClickListener(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setContent(String content) {
            try {
                contentView.setText(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setActionListener(View.OnClickListener listener) {
            try {
                actionButton.setOnClickListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
