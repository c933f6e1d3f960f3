/*
 * Opens a date-and-time picker for the order's start time, limited to the span from the current
 * minute to 2050-01-01 00:00 and opened on the current minute.
 */
package com.telvora.activity.order;

import android.view.View;

import app.util.DateUtils;
import com.hzy.common.datetimepicker.DatePickerDialog;

/**
 * Opens a minute-precision picker; the picked value goes to StartTimePickedCallback.
 */
class ReleaseOrderStartTimeClick implements View.OnClickListener {
	final ReleaseOrderActivity activity;

	ReleaseOrderStartTimeClick(ReleaseOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The upper bound is a fixed string in the same minute pattern as the lower bound.
		DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, new StartTimePickedCallback(this),
				DateUtils.DATE_MINUTE_PATTERN, DateUtils.formatNow(DateUtils.DATE_MINUTE_PATTERN),
				"2050-01-01 00:00");
		// ReleaseOrderEndTimeClick calls these setters in the same order, so a change to one
		// picker's setup usually belongs in both.
		datePickerDialog.setShowTime(true);
		datePickerDialog.setLoop(false);
		datePickerDialog.show(DateUtils.formatNow(DateUtils.DATE_MINUTE_PATTERN));
	}

}
