/*
 * Binds the gender row of the release form and, when the row is chosen, opens a bottom list dialog
 * of options. onBind stores the value view as genderView, where GenderPickerCallback writes the
 * pick, so binding must happen before a selection.
 */
package com.telvora.activity.find;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.util.KeyboardUtils;
import app.dialog.ListSelectDialog;
import com.telvora.utils.ListItemBinder;

import java.util.ArrayList;
import java.util.List;

class GenderPickerBinder implements ListItemBinder.ItemChooseListener {
  final WorkFindReleaseActivity activity;

  GenderPickerBinder(WorkFindReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChoose() {
    KeyboardUtils.hideKeyboard(activity);
    // Splitting on commas gives three options in order; the same list is handed to the dialog and
    // the callback, so a selected position maps back to its own text, position 0 being 不限.
    String options="不限,男,女";
    String[] items = options.split(",");

    List itemslist = new ArrayList();
    for (int i = 0; i < items.length; i++) {
        itemslist.add(items[i]);
    }

    ListSelectDialog dialog = new ListSelectDialog(activity, itemslist, new GenderPickerCallback(this, itemslist));
      dialog.show(activity.getContentView(), Gravity.BOTTOM, 0, 0);
  }

  @Override
  public void onBind(View titleView, View valueView) {
    // The field comes from the valueView parameter, stored as genderView.
    activity.genderView = (TextView) valueView;
  }
}
