/*
 * Runs a sticky foreground service that records location fixes into a private per-user text file,
 * and shows a draggable floating window whenever a home launcher is the top task. archiveLog
 * stores the file name, and startTracking and stopTracking start and stop the service.
 * onStartCommand stops at once when no name is stored; otherwise it takes a timed partial wake
 * lock, starts a 500 ms timer whose task posts show or hide runnables to the main-thread handler,
 * and starts location updates. The location callback appends to the file through readLog and
 * writeLog, and onDestroy tears all of this down.
 */
package com.telvora.floatwindow;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import app.http.UserSession;

import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;
import com.telvora.utils.PrefsHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowService extends Service {
    private Timer timer;
    /**
     * Created with the service on the main thread, so window changes posted here run there rather
     * than on the Timer thread, which only decides between show and hide.
     */
    private Handler handler = new Handler();

    LocationHelper locationHelper;

    /**
     * Returns the whole current log file as UTF-8 text, or an empty string when reading fails for
     * any reason; LocationCallback treats empty as nothing logged yet. The char buffer is sized
     * from available() on the byte stream and filled by one read call.
     */
    public static String readLog(Context context) {
        try {
            FileInputStream in = context.openFileInput(getLogFileName());
            InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
            char[] inputBuffer = new char[in.available()];
            inputStreamReader.read(inputBuffer);
            inputStreamReader.close();
            in.close();
            return new String(inputBuffer);

        } catch (Throwable e) { }
        return "";
    }

    /**
     * Key and value both carry the current user id: user 42, task 7 and name route give key
     * LocationService_42 and value 42_7_route.txt. A later call for the same user replaces the
     * name, so new points go to the new file.
     */
    public static void archiveLog(String taskId, String fileName) {
        PrefsHelper.putString("LocationService_" + UserSession.getUserId(), UserSession.getUserId() + "_" + taskId + "_" + fileName + ".txt");
    }

    /**
     * An empty result means the current user has no file to record to; onStartCommand stops the
     * service on that.
     */
    public static String getLogFileName() {
        return PrefsHelper.getString("LocationService_" + UserSession.getUserId(), "");
    }

    public static void startTracking(Context context) {
        Intent i = new Intent(context, FloatWindowService.class);
        context.startService(i);
    }

    /**
     * Collects the package of every activity that answers the HOME intent, so isHomeInForeground
     * can match any installed launcher.
     */
    private List<String> getHomePackages() {
        List<String> names = new ArrayList<String>();
        PackageManager pm = this.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo item : resolveInfo) {
            names.add(item.activityInfo.packageName);
        }
        return names;
    }

    public static void stopTracking(Context context) {
        Intent i = new Intent(context, FloatWindowService.class);
        context.stopService(i);
    }

    PowerManager.WakeLock wakeLock;

    /**
     * A new lock is made and acquired only while the field is null, so repeated start commands
     * don't stack acquisitions. The timeout depends on the local hour: 23:00 through 06:59 gives
     * 5000 ms and any other hour gives 300000 ms, so at 14:30 the hour is 14 and the lock lasts
     * five minutes. After the lock times out the field stays set until releaseWakeLock runs, so no
     * new lock is taken before then.
     */
    private synchronized void acquireWakeLock(Context context) {
        try {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) (context.getSystemService(Context.POWER_SERVICE));
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, FloatWindowService.class.getName());
                wakeLock.setReferenceCounted(true);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                int hour = c.get(Calendar.HOUR_OF_DAY);
                if (hour >= 23 || hour <= 6) {
                    wakeLock.acquire(5000);
                } else {
                    wakeLock.acquire(300000);
                }
                CommonUtils.logMessage("get lock");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for one running task and compares the package of its top activity with the launcher
     * list, which is rebuilt on every call.
     */
    private boolean isHomeInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        return getHomePackages().contains(runningTaskInfos.get(0).topActivity.getPackageName());
    }

    /**
     * The field is cleared even when the lock has already timed out and is no longer held, so the
     * next acquireWakeLock makes a fresh one.
     */
    private synchronized void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                    CommonUtils.logMessage("release lock");
                }
                wakeLock = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new helper on each call, with LocationCallback receiving the fixes; onStartCommand
     * calls this only while the field is null.
     */
    public void startLocationUpdates() {
        locationHelper = new LocationHelper(new LocationCallback(this), false);
        locationHelper.setSaveLocation(false);
        locationHelper.activate();
    }

    /**
     * MODE_PRIVATE overwrites rather than appends, so LocationCallback passes the old text plus
     * the new point each time; failures are only printed.
     */
    public void writeLog(String content) {
        try {
            FileOutputStream fos = openFileOutput(getLogFileName(), MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(content);
            osw.flush();
            fos.flush();
            fos.close();
            osw.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can't be bound and is driven only by start and stop
        // intents.
        return null;
    }

    @Override
    public void onDestroy() {
        // Undoes each step of onStartCommand, takes the window and its pending show away, and nulls
        // every field, so a restarted service builds them again.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (locationHelper != null) {
            locationHelper.deactivate();
            locationHelper = null;
        }
        releaseWakeLock();
        handler.removeCallbacksAndMessages(null);
        FloatWindowView.hide(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no file name for the current user there is nothing to record to.
        if (getLogFileName().isEmpty()) {
            stopSelf();
        } else {
            // Notification id 1; the service is made a foreground service before the wake lock,
            // timer and location updates start.
            startForeground(1, new Notification());
            acquireWakeLock(this.getApplicationContext());
            // The null checks let repeated start commands reuse the running timer and location
            // helper instead of starting second ones.
            if (timer == null) {
                timer = new Timer();
                // First run at once, then every 500 ms at a fixed rate on the Timer's own thread.
                timer.scheduleAtFixedRate(new LogPollTask(), 0, 500);
            }
            if (locationHelper == null) {
                startLocationUpdates();
            }
        }
        // START_STICKY has the system recreate the service after it is killed, and the stored file
        // name is then checked again.
        return START_STICKY;
    }

    // Shows the floating window while the launcher is in front and hides it otherwise
    class LogPollTask extends TimerTask {
        @Override
        public void run() {
            // Posts only when the window state must change, so a tick that finds it already right
            // queues nothing.
            if (isHomeInForeground() && !FloatWindowView.isShowing()) {
                handler.post(new ShowWindowTask(FloatWindowService.this));
            } else if (!isHomeInForeground() && FloatWindowView.isShowing()) {
                handler.post(new HideWindowTask(FloatWindowService.this));
            }
        }
    }
}
