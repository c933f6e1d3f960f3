/*
 * Receives the date chosen in the dialog that ReleaseDateViewBinder opens and writes it into
 * undercarriageTimeView, the view that binder's onBind stored on the activity.
 */
package com.telvora.activity.find;

import com.hzy.common.datetimepicker.DatePickerDialog;

class DatePickedListener implements DatePickerDialog.DateSelectCallback {

    final ReleaseDateViewBinder binder;

    DatePickedListener(ReleaseDateViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onDateSelected(String date) {
        binder.activity.undercarriageTimeView.setText(date);
    }
}
