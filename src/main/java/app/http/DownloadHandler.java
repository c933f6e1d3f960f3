/*
 * Applies download status messages to a DownloadTask on the handler's thread, choosing the action
 * by msg.what. Each error code marks the task failed and shows its own toast. Completion marks the
 * task complete and then installs the APK at the task's filePath. Unknown codes are ignored.
 */
package app.http;

import android.os.Handler;
import android.os.Message;

import com.telvora.utils.CommonUtils;

class DownloadHandler extends Handler {
    final DownloadTask task;

    DownloadHandler(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4: { // 下载进度更新
                // arg2 is passed as updateProgress's first argument and arg1 as its second.
                task.updateProgress(msg.arg2, msg.arg1);
            }
            break;
            case 0: { // 下载失败
                task.markFailed();
                CommonUtils.showToastDelayed("下载失败,请重试！");
            }
            break;
            case 1: { // 下载完成
                task.markComplete();
                task.installApk(task.filePath);
            }
            break;
            case 2: { // 文件无法写入
                task.markFailed();
                CommonUtils.showToastDelayed("下载失败,请检查手机内存或者SD卡空间是否不足！");
            }
            break;
            case 3: { // 网络错误
                task.markFailed();
                CommonUtils.showToastDelayed("请检查网络是否可用！");
            }
            break;
            default: {
            }
            break;
        }
    }
}
