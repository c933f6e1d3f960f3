/*
 * A LinearLayout holding a 16sp state line over a 12sp last-refresh time line, driven by
 * onPulling, onRefreshing and onFinish as a pull goes on. Only onFinish moves lastTime to the
 * current moment. showTime formats that stored time with timeFormat, so setTimeFormat re-renders
 * the same time in the new format without changing it.
 */
package com.hzy.common.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The refresh header: a state line ("下拉可以刷新" ...) over the time of the last refresh.
 */
public class ClassicsHeader extends LinearLayout {
    private final TextView titleText;
    private final TextView timeText;
    /**
     * The Chinese characters are not pattern letters, so SimpleDateFormat keeps them as literal
     * text; a time of May 3, 08:30 renders as the prefix followed by "5-3 08:30".
     */
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    /**
     * Starts at construction time, so the time line shows when the header was built until a
     * refresh finishes.
     */
    private Date lastTime = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(16);
        titleText.setText("下拉可以刷新");
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        timeText = new TextView(context);
        timeText.setTextSize(12);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Runs after timeText is assigned, because showTime writes into it.
        showTime();
    }

    public void setTimeFormat(DateFormat format) {
        timeFormat = format;
        showTime();
    }

    /** While pulling: whether letting go now would start the refresh. */
    public void onPulling(boolean releaseToRefresh) {
        titleText.setText(releaseToRefresh ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onRefreshing() {
        titleText.setText("正在刷新...");
    }

    public void onFinish() {
        titleText.setText("刷新完成");
        lastTime = new Date();
        showTime();
    }

    private void showTime() {
        timeText.setText(timeFormat.format(lastTime));
    }
}
