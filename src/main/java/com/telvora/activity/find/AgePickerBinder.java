/*
 * Connects one row of the release form to a date range picker. onBind stores the row's value view
 * on the activity as ageView, and onChoose hides the keyboard and opens the picker. The picker's
 * AgePickerCallback writes into ageView, so onBind must have run before any pick.
 */
package com.telvora.activity.find;

import android.view.View;
import android.widget.TextView;

import app.util.KeyboardUtils;
import com.hzy.common.datetimepicker.DateTimePicker;
import com.telvora.utils.ListItemBinder;

class AgePickerBinder implements ListItemBinder.ItemChooseListener {
  final WorkFindReleaseActivity activity;

  AgePickerBinder(WorkFindReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChoose() {

    KeyboardUtils.hideKeyboard(activity);
    DateTimePicker picker = new DateTimePicker(activity, new AgePickerCallback(this)); // 选择招聘周岁
          picker.setShowTime(false);

    picker.show();
  }

  @Override
  public void onBind(View itemView, View view) {
    activity.ageView = (TextView) view;
  }
}
