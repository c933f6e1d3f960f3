/*
 * Receives the start-time picker's selection and writes the string unchanged into startTimeText,
 * reaching the activity through the owning click listener.
 */
package com.telvora.activity.order;

import com.hzy.common.datetimepicker.DatePickerDialog;

class StartTimePickedCallback implements DatePickerDialog.DateSelectCallback {
    final ReleaseOrderStartTimeClick owner;

    StartTimePickedCallback(ReleaseOrderStartTimeClick owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String date) {
        this.owner.activity.startTimeText.setText(date);
    }
}
