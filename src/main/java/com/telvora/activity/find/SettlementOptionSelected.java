/*
 * Selection callback for the settlement dialog that writes the entry at the tapped index of the
 * shared option list into the activity's settlementView.
 */
package com.telvora.activity.find;

import java.util.List;

import app.dialog.ListSelectDialog;

class SettlementOptionSelected implements ListSelectDialog.OnItemSelectedListener {
    final SettlementPicker owner;
    final List options;

    SettlementOptionSelected(SettlementPicker settlementPicker, List list) {
        this.owner = settlementPicker;
        this.options = list;
    }

    @Override
    public void onItemSelected(int i) {
        this.owner.activity.settlementView.setText((CharSequence) this.options.get(i));
    }
}
