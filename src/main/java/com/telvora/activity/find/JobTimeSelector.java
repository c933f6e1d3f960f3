/*
 * Job-time row handling for the release form: onBind stores the row's value view as the activity's
 * jobTimeView, and each onChoose builds a new picker whose DateSelectListener writes the chosen
 * date there.
 */
package com.telvora.activity.find;

import android.view.View;
import android.widget.TextView;

import com.hzy.common.datetimepicker.DatePickerDialog;
import com.telvora.utils.ListItemBinder;

import app.util.DateUtils;

/**
 * Row listener for the job-time field on the release form. It opens a date-only picker.
 */
class JobTimeSelector implements ListItemBinder.ItemChooseListener {
    final WorkFindReleaseActivity activity;

    JobTimeSelector(WorkFindReleaseActivity workFindReleaseActivity) {
        this.activity = workFindReleaseActivity;
    }

    @Override
    public void onBind(View view, View targetView) {
        this.activity.jobTimeView = (TextView) targetView;
    }

    @Override
    public void onChoose() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, new DateSelectListener(this), DateUtils.DATE_PATTERN, DateUtils.formatNow(DateUtils.DATE_PATTERN), "2050-01-01");
        datePickerDialog.setShowTime(false);
        // Both the constructor and show receive the current date formatted with DATE_PATTERN, the
        // same pattern the picker was given.
        datePickerDialog.show(DateUtils.formatNow(DateUtils.DATE_PATTERN));
    }
}
