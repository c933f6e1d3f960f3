/*
 * Writes the date string chosen in the end-time picker into the release form's end time text. It
 * reaches the activity through the click listener that created it.
 */
package com.telvora.activity.order;

import com.hzy.common.datetimepicker.DatePickerDialog;

class ReleaseEndTimePickedCallback implements DatePickerDialog.DateSelectCallback { final ReleaseEndTimeClickListener clickListener;

    ReleaseEndTimePickedCallback(ReleaseEndTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSelected(String date) {
        clickListener.activity.endTimeText.setText(date);
    }
}
