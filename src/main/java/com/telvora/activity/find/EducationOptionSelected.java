/*
 * Selection callback for the education dialog: it looks up the tapped index in the same list the
 * dialog shows and writes that entry into the activity's education view.
 */
package com.telvora.activity.find;

import java.util.List;

import app.dialog.ListSelectDialog;

class EducationOptionSelected implements ListSelectDialog.OnItemSelectedListener {
    final EducationPicker owner;
    final List options;

    EducationOptionSelected(EducationPicker educationPicker, List list) {
        this.owner = educationPicker;
        this.options = list;
    }

    @Override
    public void onItemSelected(int i) {
        this.owner.activity.educationView.setText((CharSequence) this.options.get(i));
    }
}
