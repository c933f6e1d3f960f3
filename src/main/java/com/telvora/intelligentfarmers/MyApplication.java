/*
 * Sets up app-wide state once per process: it stores itself in a static field, and in any process
 * but the :remote one it configures the image loader, Umeng analytics, the status labels and
 * JPush, then saves the push registration id. It also offers a lazily built main-looper Handler
 * for delayed posts, a shared timer and route list, and a lookup from status codes to display text
 * in which one label depends on the current mode.
 */
package com.telvora.intelligentfarmers;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.model.RouteData;
import com.telvora.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Built on the first getMainHandler call.
     */
    private Handler mainHandler = null;
    private boolean remoteChecked = false;
    public Timer timer = null;
    public HashMap<String, String> statusNames = new HashMap<>();
    public List<RouteData> routeList = new ArrayList<>();

    /**
     * The kernel writes cmdline as NUL-separated arguments, and trim removes every char up to a
     * space, NUL included, so trailing NULs after the name go. Returns null when the read fails,
     * and the reader is closed in finally either way.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Codes 1 through 8 are the only keys; any other code gets the fixed fallback label in
     * getStatusText.
     */
    private void initStatusNames() {
        statusNames.put("1", "待接单");
        statusNames.put("2", "待作业");
        statusNames.put("3", "作业中");
        statusNames.put("4", "待付款");
        statusNames.put("5", "待评价");
        statusNames.put("6", "已完成");
        statusNames.put("7", "已取消");
        statusNames.put("8", "支付中");
    }

    /**
     * Null or an unknown code such as 9 gives the fallback label; code 4 gives its own label in
     * farmer mode and a second fixed label otherwise. That swap compares label text, not the code.
     */
    public String getStatusText(String status) {
        String name = statusNames.get(status);
        if (name == null) {
            return "未知";
        }
        if (name.equals("待付款") && !MainActivity.isFarmerMode()) {
            return "待收款";
        }
        return name;
    }

    /**
     * Posts through the singleton's main-looper handler rather than this instance's, and returns
     * false without posting when onCreate hasn't run yet.
     */
    public boolean postDelayed(Runnable action, long delayMillis) {
        if (MyApplication.instance != null) {
            return MyApplication.instance.getMainHandler().postDelayed(action, delayMillis);
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded on
        // platforms without native multidex.
        android.support.multidex.MultiDex.install(this);
    }

    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Looks up this pid among the running processes and compares its name with the :remote process
     * name. A null list or any error gives false, so that process then gets the full setup.
     */
    public boolean isRemoteProcess() {
        try {
            boolean isRemote = false;
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processInfoList = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            if (processInfoList == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    if (processInfo.processName.equals("com.telvora.intelligentfarmers:remote")) {
                        isRemote = true;
                        break;
                    }
                }
            }
            return isRemote;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the remote check so getInstance works in every process, including :remote.
        instance = this;
        int pid = android.os.Process.myPid();
        String processName = MyApplication.getProcessName(pid);
        CommonUtils.logMessage(processName + "");
        // The :remote process stops here and skips all library setup below.
        if (isRemoteProcess()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        L.disableLogging();
        ImageLoader.getInstance().init(configuration);
        UMConfigure.init(this, 1, "");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        initStatusNames();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        // Resumes push if it was stopped earlier, so each app start leaves push running.
        if (JPushInterface.isPushStopped(MyApplication.getInstance())) {
            JPushInterface.resumePush(MyApplication.getInstance());
        }
        String registrationId = JPushInterface.getRegistrationID(this);
        CommonUtils.logMessage("registrationId:" + registrationId);
        CommonUtils.saveChannelId(registrationId);
    }
}
