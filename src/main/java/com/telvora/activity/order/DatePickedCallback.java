package com.telvora.activity.order;

import com.hzy.common.datetimepicker.DatePickerDialog;

class DatePickedCallback implements DatePickerDialog.DateSelectCallback {
    final ReleaseOrderDatePickerClick owner;

    DatePickedCallback(ReleaseOrderDatePickerClick owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String date) {
        this.owner.activity.startTimeText.setText(date);
    }
}
