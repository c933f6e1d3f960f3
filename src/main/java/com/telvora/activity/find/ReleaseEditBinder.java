/*
 * Binds the head count row of the release form: stores its EditText on the activity as
 * headCountEdit and allows digits only, so no sign or decimal point can be typed.
 */
package com.telvora.activity.find;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class ReleaseEditBinder implements ListItemBinder.ItemBindListener {
  private final WorkFindReleaseActivity activity;

  ReleaseEditBinder(WorkFindReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBind(View itemView, View view) {
    activity.headCountEdit = (EditText) view;
    activity.headCountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
  }
}
