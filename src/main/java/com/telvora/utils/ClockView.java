package com.telvora.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时: shows the time left until the end time ("HH:mm:ss", "N天HH:mm:ss" beyond a day),
 * updated every second while attached; "00:00:00" once the end time has passed.
 */
public class ClockView extends TextView {
    private long endTime;
    private boolean running;
    private final Runnable tick = new ClockTick(this);

    public ClockView(Context context) {
        super(context);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param endTime end time in milliseconds since the epoch
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        running = true;
        removeCallbacks(tick);
        update();
    }

    /**
     * Shows the remaining time and schedules the next tick while time is left.
     */
    final void update() {
        long left = endTime - System.currentTimeMillis();
        if (left <= 0) {
            running = false;
            setText("00:00:00");
            return;
        }
        long seconds = left / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        setText(days > 0 ? days + "天" + time : time);
        postDelayed(tick, 1000 - left % 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private static class ClockTick implements Runnable {
        final ClockView view;

        ClockTick(ClockView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.update();
        }
    }
}
