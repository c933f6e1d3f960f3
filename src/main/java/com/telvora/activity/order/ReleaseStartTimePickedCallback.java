/*
 * Writes the date string chosen in the start-time picker into the release form's start time text.
 * It reaches the activity through the click listener that created it.
 */
package com.telvora.activity.order;

import com.hzy.common.datetimepicker.DatePickerDialog;

class ReleaseStartTimePickedCallback implements DatePickerDialog.DateSelectCallback { final ReleaseStartTimeClickListener clickListener;

    ReleaseStartTimePickedCallback(ReleaseStartTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSelected(String date) {
        clickListener.activity.startTimeText.setText(date);
    }
}
