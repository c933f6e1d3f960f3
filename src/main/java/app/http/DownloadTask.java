/*
 * Downloads an update APK over HTTP on an AsyncTask worker thread into the external download
 * folder and can install it afterwards. doInBackground checks storage and network, streams the
 * body in 1 KB reads and posts numbered messages to handler, throttling the progress messages.
 * updateProgress turns a byte count into a percentage for the DownloadListener and for the ongoing
 * notification that buildNotification creates. markComplete and markFailed cancel the
 * notification, tell the listener, and record the status that DownloadClickListener reads to
 * decide what a button click does.
 */
package app.http;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.telvora.intelligentfarmers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class DownloadTask extends AsyncTask {
    private String url;
    private Context context;
    private int notificationId = 0;
    private NotificationManager notificationManager = null;
    private Notification.Builder builder;
    private Notification notification = null;
    /**
     * doInBackground reports every outcome through this handler, which is created with a reference
     * back to this task.
     */
    public Handler handler = new DownloadHandler(this);
    String filePath;
    NotificationManager notifyManager;

    private DownloadListener listener;
    // 0 未开始, 1 下载中, 2 下载成功, 3 下载失败
    private int status;

    /**
     * doInBackground only adds to this count; a retry gets a new task from DownloadClickListener
     * and so starts from zero.
     */
    int downloadedBytes;

    public DownloadTask(Context context, String url, String version, DownloadListener downloadListener) {
        this.url = url;
        this.context = context;
        listener = downloadListener;

        // Uses the low 32 bits of the current time; the same id is used to post, update and cancel
        // this task's notification.
        notificationId = (int) System.currentTimeMillis();
        // For version 2.1 this gives <external storage>/download/qcd2.1.apk, so each version
        // downloads to its own file.
        filePath = Environment.getExternalStorageDirectory().getPath() + "/download/qcd" + version + ".apk";
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        status = 0;
    }

    //notification
    PendingIntent pendingIntent;

    /**
     * The builder is kept in a field because updateProgress reuses it, so updateProgress works
     * only after this has run; doInBackground calls this before its read loop.
     */
    private Notification buildNotification(String appName) {
        notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(context);
        pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, Notification.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("正在下载" + appName);
        builder.setTicker("正在下载" + appName);
        builder.setContentText("0%");
        builder.setOngoing(true);
        notification = builder.getNotification();
        return notification;
    }

    /**
     * 判断是否联网
     */
    public static boolean isNetworkAvailable(Context c) {
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.isRoaming()) {
                }
                return true;
            } else {
                // With no connection the user sees a prompt and false is returned; any exception
                // is logged and also gives false.
                new AlertDialog.Builder(c).setTitle("提示").setMessage("请检查网络是否已经连接！").setPositiveButton("确定", null).create().show();
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    final void installApk(String file) {
        File apkFile = new File(file);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.telvora.intelligentfarmers.fileprovider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Status 3 lets the next button click start a new task.
     */
    final void markFailed() {
        status = 3;
        notificationManager.cancel(notificationId);
        if (listener != null)
            listener.onFailure();
    }

    /**
     * Status 2 makes the next click on the dialog's button install the file.
     */
    final void markComplete() {
        status = 2;
        notificationManager.cancel(notificationId);
        if (listener != null)
            listener.onSuccess();
    }

    public int getDownloadStatus() {
        return status;
    }

    public void updateProgress(int total, int current) {
        // Example: current 1000 and total 3000 give 0.3333, formatted as 0.33, so the listener
        // gets 33 and the notification reads 33%.
        DecimalFormat df = new DecimalFormat("0.00");
        Double p = Double.parseDouble(df.format((double) current / (double) total));
        String s = (int) (p * 100) + "%";
        if (listener != null)
            listener.onProgress((int) (p * 100));
        builder.setContentText(s);
        notification = builder.getNotification();
        notificationManager.notify(notificationId, notification);
        if (current >= total) {
            notificationManager.cancel(notificationId);

        }
    }

    public void install() {
        installApk(filePath);
    }

    // 消息: 0 失败, 1 成功, 2 无SD卡, 3 网络不可用, 4 更新进度
    @Override
    protected Object doInBackground(Object... params) {
        // Without mounted external storage or without a network, the task ends at once and status
        // stays 0.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            handler.sendEmptyMessage(2);
            return null;
        }
        if (!isNetworkAvailable(context)) {
            handler.sendEmptyMessage(3);
            return null;
        }
        status = 1;
        try {
            URL conUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) conUrl.openConnection();
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(60 * 1000);
            conn.setDoInput(true);
            conn.setRequestProperty("Connection", "Keep-Alive");
            // getContentLength returns -1 when the server sends no length; that and a length of 0
            // are both reported as failure, because progress is divided by this size and
            // completion is compared against it.
            int totalSize = conn.getContentLength();
            if (totalSize <= 0) {
                handler.sendEmptyMessage(0);
                return null;
            }
            File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/download");
            // Creates the download folder if needed and deletes any earlier file for this version,
            // so the download starts from an empty file.
            if (!dirFile.exists())
                dirFile.mkdirs();
            File file = new File(filePath);
            if (file.exists())
                file.delete();
            file = new File(filePath);
            FileOutputStream outStream = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            InputStream inStream = conn.getInputStream();
            int len;
            boolean end = false;
            int progress = 0;
            notification = buildNotification(context.getString(R.string.app_name));
            try {
                // The loop ends at end of stream or once end is set; one more read is made before
                // the flag is checked.
                while ((len = inStream.read(buffer)) > 0 && !end) {
                    outStream.write(buffer, 0, len);
                    downloadedBytes += len;
                    // 更新进度（每2%更新一次）
                    Message msg = handler.obtainMessage();
                    msg.what = 4;
                    msg.arg1 = downloadedBytes;
                    msg.arg2 = totalSize;
                    // progress rises by 2 for each message sent, not for each percent reached.
                    // Example: with a total of 10000 and 1024-byte reads, the first read sends a
                    // message (progress 0 to 2), and the second, at 20%, sends another because
                    // 20-2 >= 2 (progress 4). Messages then follow each read until progress
                    // catches up with the real percentage.
                    if (progress == 0 || (downloadedBytes * 100L / totalSize) - 2 >= progress) {
                        progress += 2;
                        msg.sendToTarget();
                    }
                    // 下载完成后结束循环
                    if (downloadedBytes >= totalSize)
                        end = true;
                }
                // 连接提前关闭: 未收满 totalSize 即为失败
                handler.sendEmptyMessage(downloadedBytes < totalSize ? 0 : 1);
            } catch (Throwable e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }
            inStream.close();
            outStream.close();
        } catch (Throwable e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    public interface DownloadListener {
        void onSuccess();

        void onFailure();

        void onProgress(int progress);

    }
}
