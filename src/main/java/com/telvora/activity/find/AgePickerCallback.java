/*
 * Writes the picked range into the ageView stored by AgePickerBinder.onBind, as start date, a
 * hyphen, end date, then the 周岁 suffix.
 */
package com.telvora.activity.find;

import com.hzy.common.datetimepicker.DateTimePicker;

class AgePickerCallback implements DateTimePicker.OnPickListener {
  private final AgePickerBinder parent;

  AgePickerCallback(AgePickerBinder parent) {
    this.parent = parent;
  }

  @Override
  public void onPick(String startDate, String endDate) {
    parent.activity.ageView.setText(startDate + "-" + endDate + "周岁");//招聘年龄周岁
  }
}
