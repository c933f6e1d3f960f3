/*
 * Opens a date-and-time picker for the order's end time, limited to the span from the current
 * minute to 2050-01-01 00:00 and opened on the current minute.
 */
package com.telvora.activity.order;

import android.view.View;

import app.util.DateUtils;
import com.hzy.common.datetimepicker.DatePickerDialog;

/**
 * Same picker setup as ReleaseOrderStartTimeClick, but EndTimePickedCallback puts the result into
 * endTimeText.
 */
class ReleaseOrderEndTimeClick implements View.OnClickListener {
	 /**
	  * Kept so EndTimePickedCallback can reach endTimeText through this listener.
	  */
	 final  ReleaseOrderActivity activity;

    ReleaseOrderEndTimeClick(ReleaseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lower bound and the initial value both come from formatNow with the same minute
        // pattern, so they match unless a minute boundary falls between the two calls.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, new EndTimePickedCallback(this), DateUtils.DATE_MINUTE_PATTERN, DateUtils.formatNow(DateUtils.DATE_MINUTE_PATTERN), "2050-01-01 00:00");
        datePickerDialog.setShowTime(true);
        datePickerDialog.setLoop(false);
        datePickerDialog.show(DateUtils.formatNow(DateUtils.DATE_MINUTE_PATTERN));
    }
}
