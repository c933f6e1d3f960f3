/*
 * Puts the option chosen in the list dialog into the owning listener's text view.
 */
package com.telvora.activity.machine;

import app.dialog.ListSelectDialog;

import java.util.List;

class OptionPickCallback implements ListSelectDialog.OnItemSelectedListener{
    final TagFieldClickListener owner;
    final List options;

    OptionPickCallback(TagFieldClickListener owner, List options){
        this.owner = owner;
        this.options = options;
    }
    @Override
    public void onItemSelected(int position) {
        // The position indexes the same list the dialog showed, so each entry must be a
        // CharSequence.
        owner.textView.setText((CharSequence)options.get(position));
    }
}
