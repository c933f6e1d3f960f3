package com.telvora.activity.find;

import com.hzy.common.datetimepicker.DatePickerDialog;

/**
 * Fills in the chosen date as the end date of the job being released.
 */
class DateSelectListener implements DatePickerDialog.DateSelectCallback {
    final EndDateSelector owner;

    DateSelectListener(EndDateSelector endDateSelector) {
        this.owner = endDateSelector;
    }

    @Override
    public void onDateSelected(String date) {
        // jobTimeView must already be set by EndDateSelector.onBind before any date is picked.
        this.owner.activity.jobTimeView.setText(date);
    }
}
