/*
 * Shows a short message as a window added directly through WindowManager. One static instance is
 * reused: show() dismisses any message still on screen and rebuilds the view, timer and layout,
 * and the caller must then call display(). display() adds the view and schedules ToastHideTask.
 * That task removes the view on the timer's thread and clears isShowing, the flag tested by both
 * dismiss() and display().
 */
package com.telvora.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;

import java.util.Timer;

public class FloatToast {
    View toastView;
    private WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    private Timer timer;
    private boolean isLongDuration;
    boolean isShowing;
    private static FloatToast instance = null;

    public static FloatToast show(Context context, String message, boolean
            isLongDuration) {
        if (instance == null) {
            instance = new FloatToast();
        }

        // Removes a message still on screen before init replaces toastView; otherwise the old view
        // would stay attached with no reference left to remove it.
        instance.dismiss();
        instance.init(context, message, isLongDuration);
        return instance;
    }

    /**
     * 设置布局参数
     */
    private void initLayoutParams(Context context) {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; //自适应高度
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT; //自适应宽度
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.anim_view;
        // Since Android 8 an app may not add a toast window itself; the overlay type takes its place.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        // The window is neither focusable nor touchable, so the message never takes input focus
        // and touches pass through to whatever is beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL; //设置对齐方式
        //距离底部100dp
        layoutParams.y = dpToPx(100, context);
    }

    private void init(Context context, String message, boolean isLongDuration) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.isLongDuration = isLongDuration;
        isShowing = false;
        toastView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.views_mytoast, null, false);
        timer = new Timer();
        initLayoutParams(context);

        TextView textView = (TextView) toastView.findViewById(R.id.toast);
        textView.setText(message);
    }

    /**
     * Conversion from density-independent pixel
     * to pixel.
     *
     * @param dp
     *            density-independent pixel
     * @param context
     * @return result in pixels
     */
    public int dpToPx(float dp, Context context) {
        final float scale = context.getResources().getDisplayMetrics()
                .density;
        // Rounds half away from zero. 100 dp at density 1.5 is 150.0 + 0.5 = 150.5, truncated to
        // 150; 1.3 dp at 1.5 is 1.95 + 0.5 = 2.45, giving 2.
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    public void dismiss() {
        // Acts only while showing. The timer is cancelled first, so a pending ToastHideTask cannot
        // remove the view a second time.
        if (isShowing) {
            try {
                timer.cancel();
                timer = null;
                windowManager.removeView(toastView);
                isShowing = false;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void display() {
        if (!isShowing) {
            isShowing = true;
            windowManager.addView(toastView, layoutParams);
            // Long messages stay up for 2500 ms and short ones for 1500 ms before ToastHideTask
            // removes the view.
            timer.schedule(new ToastHideTask(this), isLongDuration ? 2500 : 1500);
        }
    }

}
