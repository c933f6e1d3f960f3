package com.telvora.activity.order;

import com.hzy.common.datetimepicker.DatePickerDialog;

/**
 * Writes the picked string into endTimeText as is, in the picker's minute pattern.
 */
class DateSelectedCallback implements DatePickerDialog.DateSelectCallback {
	final ReleaseOrderDateTimeClick click;

	DateSelectedCallback(ReleaseOrderDateTimeClick clickListener) {
		this.click = clickListener;
	}

	@Override
	public void onDateSelected(String dateTime) {
		this.click.activity.endTimeText.setText(dateTime);
	}
}
