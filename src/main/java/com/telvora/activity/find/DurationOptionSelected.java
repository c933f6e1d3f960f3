package com.telvora.activity.find;

import java.util.List;

import app.dialog.ListSelectDialog;

/**
 * Writes the chosen settlement option into the release form.
 */
class DurationOptionSelected implements ListSelectDialog.OnItemSelectedListener {
    final DurationPicker owner;
    final List options;

    DurationOptionSelected(DurationPicker durationPicker, List list) {
        this.owner = durationPicker;
        this.options = list;
    }

    @Override
    public void onItemSelected(int i) {
        // Index i comes from the dialog built on this same list, so it must stay within options.
        this.owner.activity.settlementView.setText((CharSequence) this.options.get(i));
    }
}
