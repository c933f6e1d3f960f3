/*
 * Checks the work tracker service and its float window while the test changes which app is on top
 * through the shadowed ActivityManager task list. With work running and a launcher registered as
 * home and placed on top, the owner's home page starts FloatWindowService; the test then runs the
 * service itself and finds its window among the views held by the window manager. A tap on the
 * window opens the app, the window hides while the app is on top and comes back over the launcher,
 * and an empty token on resume makes the home page stop the service, after which the window is
 * gone.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.telvora.activity.LoadActivity;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.floatwindow.FloatWindowService;
import com.telvora.floatwindow.FloatWindowView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;

import app.http.UserSession;

/** The work tracker (FloatWindowService): started by the owner's home page for work that runs, its float window over the launcher. */
public class FloatWindowTest extends OrderFlowCase {

    @Test
    public void homePageStartsItsWindowShowsOverTheLauncherAndLogoutStopsIt() throws Exception {
        // Work must be running before the home page is built.
        working();
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.android.launcher3";
        launcher.activityInfo.name = "com.android.launcher3.Launcher";
        // The launcher resolves the HOME intent, so the app can tell the launcher from other apps
        // in the task list.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        inFront("com.android.launcher3", "com.android.launcher3.Launcher");

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent tracker = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), tracker.getComponent().getClassName());
        // Robolectric only records the service start, so the service is built from the same
        // intent, created and given a start command with flags 0 and start id 1.
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, tracker).create().startCommand(0, 1);
        waitFor(FloatWindowView::isShowing);

        View window = null;
        // The window manager's shadow holds every added view; the last FloatWindowView found is
        // the one tapped.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof FloatWindowView) window = view;
        }
        // Down at time 0 and up at 50 ms on the same point make a tap, not a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), opened.getComponent().getClassName());
        // The start comes from outside an activity, which needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        inFront(app.getPackageName(), MainActivity.class.getName());
        waitFor(() -> !FloatWindowView.isShowing());

        inFront("com.android.launcher3", "com.android.launcher3.Launcher");
        waitFor(FloatWindowView::isShowing);
        // An empty token counts as logged out; pausing and resuming the home page must then stop
        // the tracker.
        UserSession.saveToken(""); // logged out
        home.pause().resume();
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A stop is only recorded, so the service is destroyed by hand and the looper idled before
        // the window is checked.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(FloatWindowView.isShowing()); // the window goes with the tracker
    }

    /** The task on top of the device's screen. */
    private static void inFront(String pkg, String activity) {
        // Replaces the task list with one task whose top activity is the given component; the test
        // switches this to show and hide the window.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(pkg, activity);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(top));
    }
}
