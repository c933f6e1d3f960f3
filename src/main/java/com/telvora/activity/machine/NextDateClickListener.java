/*
 * Moves DailyDetailActivity's date one day forward: the text in timeText is parsed with
 * DATE_CHINESE_PATTERN, advanced a day and written back in the same pattern, and only then does
 * refreshDayReport run.
 */
package com.telvora.activity.machine;

import android.view.View;

import app.util.DateUtils;

import java.util.Date;

class NextDateClickListener implements View.OnClickListener {
    final DailyDetailActivity activity;

    NextDateClickListener(DailyDetailActivity activityVal) {
        activity = activityVal;
    }

    @Override
    public void onClick(View v) {
        Date d = DateUtils.parseDate(activity.timeText.getText().toString(), DateUtils.DATE_CHINESE_PATTERN);

        activity.timeText.setText(DateUtils.formatDate(DateUtils.addDays(d, 1), DateUtils.DATE_CHINESE_PATTERN));

        activity.refreshDayReport();
    }
}
