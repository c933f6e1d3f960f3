/*
 * Keeps at most one floating view in a static field and adds it as an overlay window at the
 * top-left corner, sized from the width and height set on the inflated layout. show creates an
 * instance only when none exists, and creating it is what adds the window. hide removes the window
 * and clears the field, and isShowing only tests that field, so these three static methods are the
 * whole lifecycle the service uses. Dragging moves the window by changing its layout params in
 * place, and a touch that ends where it began opens LoadActivity.
 */
package com.telvora.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telvora.activity.LoadActivity;
import com.telvora.intelligentfarmers.R;

import java.lang.reflect.Field;

public class FloatWindowView extends LinearLayout {
    /**
     * Copied from the inflated child's layout params on each construction and reused as the window
     * size.
     */
    public static int width;
    public static int height;
    /**
     * Cached on first use by getWindowManager and shared by every instance.
     */
    private static WindowManager windowManager;
    private static FloatWindowView instance;
    /**
     * The same object as layoutParams, so updatePosition changes the params the window was added
     * with.
     */
    private static WindowManager.LayoutParams sharedLayoutParams;
    private WindowManager.LayoutParams layoutParams;
    private float rawX;
    private float rawY;
    /**
     * Raw position at ACTION_DOWN, compared at ACTION_UP with the last raw position to tell a tap
     * from a drag.
     */
    private float lastdownRawX;
    private float lastdownRawY;
    /**
     * Touch offset inside the view at ACTION_DOWN, subtracted so the grabbed point stays under the
     * finger.
     */
    private float downX;
    private float downY;
    /**
     * Zero means not looked up yet, and getStatusBarHeight tries again while it stays zero.
     */
    private static int statusBarHeightCache = 0;

    public FloatWindowView(Context context) {
        super(context);
        // Fills the static windowManager before addView at the end of the constructor uses it.
        this.getWindowManager(context);
        LayoutInflater.from(context).inflate(R.layout.views_floatwindow_layout, this);
        View view = findViewById(R.id.small_window_layout);
        width = view.getLayoutParams().width;
        height = view.getLayoutParams().height;
        sharedLayoutParams = new WindowManager.LayoutParams();
        sharedLayoutParams.x = 0;
        sharedLayoutParams.y = 0;
        String packName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packName));
        if (permission) {
            sharedLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            sharedLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // The toast window type is used whatever the permission check found; since Android 8 an
        // app may not add a toast window itself, and the overlay type takes its place.
        sharedLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        sharedLayoutParams.format = PixelFormat.RGBA_8888;
        sharedLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        sharedLayoutParams.width = width;
        sharedLayoutParams.height = height;
        // Not focusable and not touch-modal, so key events and touches outside the small window go
        // to whatever lies below it.
        sharedLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.setParams(sharedLayoutParams);
        // Adding the view here means that creating an instance shows it; show relies on this.
        windowManager.addView(this, sharedLayoutParams);
    }

    public static void show(Context context) {
        if (instance == null) {
            instance = new FloatWindowView(context);
        }
    }

    public static boolean isShowing() {
        return instance != null;
    }

    public static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Worked example: grabbed at (20,30) inside the view, finger at raw (200,460) with a 60 px
     * status bar gives rawY 400, so the window moves to x 180, y 370.
     */
    private void updatePosition() {
        WindowManager.LayoutParams windowLayoutParams = layoutParams;
        windowLayoutParams.x = (int) (rawX - downX);
        windowLayoutParams.y = (int) (rawY - downY);
        windowManager.updateViewLayout(this, windowLayoutParams);
    }

    /**
     * Has no effect when no window exists, so a second call from onDestroy or HideWindowTask does
     * nothing.
     */
    public static void hide(Context context) {
        if (instance != null) {
            getWindowManager(context).removeView(instance);
            instance = null;
        }
    }

    /**
     * Reads the internal dimension id by reflection and converts it to pixels. On any failure the
     * cache stays 0, so touch Y is left unshifted and the lookup runs again on the next touch
     * event.
     */
    private int getStatusBarHeight() {
        if (statusBarHeightCache == 0) {
            try {
                Class c = Class.forName("com.android.internal.R$dimen");
                Object dimens = c.newInstance();
                Field field = c.getField("status_bar_height");
                int resId = (Integer) field.get(dimens);
                statusBarHeightCache = getResources().getDimensionPixelSize(resId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeightCache;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastdownRawX = event.getRawX();
                lastdownRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // Exact float equality, so any move that changed the raw position counts as a drag
                // and no activity starts.
                if (lastdownRawX == rawX && lastdownRawY == rawY) {
                    Intent mIntent = new Intent(getContext(), LoadActivity.class);
                    // NEW_TASK is needed because the view's context is the application context
                    // passed in by ShowWindowTask, not an activity.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(mIntent);
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }
}
