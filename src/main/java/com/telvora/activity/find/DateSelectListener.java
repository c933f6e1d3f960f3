package com.telvora.activity.find;

import com.hzy.common.datetimepicker.DatePickerDialog;

/**
 * Fills in the chosen date as the job time of the job being released.
 */
class DateSelectListener implements DatePickerDialog.DateSelectCallback {
    final JobTimeSelector owner;

    DateSelectListener(JobTimeSelector jobTimeSelector) {
        this.owner = jobTimeSelector;
    }

    @Override
    public void onDateSelected(String date) {
        // jobTimeView must already be set by JobTimeSelector.onBind before any date is picked.
        this.owner.activity.jobTimeView.setText(date);
    }
}
