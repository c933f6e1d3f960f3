/*
 * Click handler for choose rows made by ListItemBinder.addChooseItem. It passes each click to the
 * listener's onChoose and does nothing when no listener was given.
 */
package com.telvora.utils;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final  ListItemBinder owner;
    final ListItemBinder.ItemChooseListener listener;

    ItemClickListener(ListItemBinder owner, ListItemBinder.ItemChooseListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(this.listener != null)
            this.listener.onChoose();
    }
}
