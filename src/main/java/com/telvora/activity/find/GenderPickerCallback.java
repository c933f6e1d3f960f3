/*
 * Writes the option at the selected position into genderView. items is the list the dialog
 * displays, so position 2 gives 女; a position outside the list throws IndexOutOfBoundsException.
 */
package com.telvora.activity.find;

import app.dialog.ListSelectDialog;

import java.util.List;

class GenderPickerCallback implements ListSelectDialog.OnItemSelectedListener {
  private final GenderPickerBinder picker;
  List items;

  GenderPickerCallback(GenderPickerBinder picker, List items) {

    this.picker = picker;
    this.items=items;
  }

  @Override
  public void onItemSelected(int position) {

    picker.activity.genderView.setText((CharSequence) this.items.get(position));
  }

}
