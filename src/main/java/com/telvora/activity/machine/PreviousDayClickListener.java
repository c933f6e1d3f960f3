/*
 * Moves the shown report date back by one day and reloads the day report for the new date.
 */
package com.telvora.activity.machine;

import android.view.View;

import app.util.DateUtils;

import java.util.Date;

class PreviousDayClickListener implements View.OnClickListener {
    final DailyDetailActivity activity;

    PreviousDayClickListener(DailyDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The shown text must match DATE_CHINESE_PATTERN to parse.
        Date time = DateUtils.parseDate(activity.timeText.getText().toString(), DateUtils.DATE_CHINESE_PATTERN);
        // The date is parsed from the text, one day is subtracted, and it is written back in the
        // same pattern, so each tap steps back exactly one more day.
        Date nextDay = DateUtils.subtractDays(time, 1);
        activity.timeText.setText(DateUtils.formatDate(nextDay, DateUtils.DATE_CHINESE_PATTERN));
        activity.refreshDayReport();//刷新按日作业报表
    }
}
