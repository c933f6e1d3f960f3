package com.telvora.activity.order;

import com.hzy.common.datetimepicker.DatePickerDialog;

class EndTimePickedCallback implements DatePickerDialog.DateSelectCallback {
	final ReleaseOrderEndTimeClick click;

	EndTimePickedCallback(ReleaseOrderEndTimeClick clickListener) {
		this.click = clickListener;
	}

	@Override
	public void onDateSelected(String dateTime) {
		// The text is shown exactly as the picker formats it, with no parsing or checking.
		this.click.activity.endTimeText.setText(dateTime);
	}
}
