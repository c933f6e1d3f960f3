/*
 * Writes the date string picked in the dialog into the text view held by the TagFieldClickListener
 * that opened the dialog.
 */
package com.telvora.activity.machine;

import com.hzy.common.datetimepicker.DatePickerDialog;

class DatePickCallback implements DatePickerDialog.DateSelectCallback{
    final TagFieldClickListener owner;

    DatePickCallback(TagFieldClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String time) {
        owner.textView.setText(time);
    }
}
