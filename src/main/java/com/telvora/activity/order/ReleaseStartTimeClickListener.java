/*
 * Opens a date-and-time picker for the release form's start time, in minute precision. The current
 * time is passed as the lower range argument and preselected, with "2050-01-01 00:00" as the upper
 * argument. ReleaseStartTimePickedCallback receives the chosen value.
 */
package com.telvora.activity.order;

import android.view.View;

import com.hzy.common.datetimepicker.DatePickerDialog;
import app.util.DateUtils;

class ReleaseStartTimeClickListener implements View.OnClickListener {
    final ReleaseOrderSelfActivity activity;

    ReleaseStartTimeClickListener(ReleaseOrderSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog pickerDialog = new DatePickerDialog(activity, new ReleaseStartTimePickedCallback(this), DateUtils.DATE_MINUTE_PATTERN, DateUtils.formatNow(DateUtils.DATE_MINUTE_PATTERN), "2050-01-01 00:00");
        // Time selection is switched on, so the chosen value includes hours and minutes.
        pickerDialog.setShowTime(true);
        pickerDialog.setLoop(false);
        pickerDialog.show(DateUtils.formatNow(DateUtils.DATE_MINUTE_PATTERN));
    }
}
