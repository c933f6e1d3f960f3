/*
 * Handles clicks on the update dialog's action button, using the status of the manager's shared
 * DownloadTask to decide whether a click starts a download, is ignored, or installs the finished
 * APK.
 */
package app.http;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final UpdateDialogManager manager;
    final String url;
    final String version;
    final UpdateDialogManager.UpdateDialog dialog;

    DownloadClickListener(UpdateDialogManager manager, String url, String version,
                          UpdateDialogManager.UpdateDialog dialog) {
        this.manager = manager;
        this.url = url;
        this.version = version;
        this.dialog = dialog;
    }

    // 下载状态: 0 未开始, 1 下载中, 2 下载成功, 3 下载失败
    @Override
    public void onClick(View v) {
        // With no task yet, or a last task that failed with status 3, a new task is created and
        // stored on the manager so later clicks see its status.
        if ((manager.downloadTask == null) || (manager.downloadTask.getDownloadStatus() == 3)) {
            manager.downloadTask = new DownloadTask(manager.context, url, version, new DownloadProgressListener(this));
            manager.downloadTask.execute();
        } else if ((manager.downloadTask.getDownloadStatus() == 0) || (manager.downloadTask.getDownloadStatus() == 1)) {
            return;
        } else if (manager.downloadTask.getDownloadStatus() == 2) {
            // Status 2 means the file is complete on disk, so the click opens it for installation
            // and closes the dialog.
            manager.downloadTask.install();
            dialog.cancel();
        }
    }
}
