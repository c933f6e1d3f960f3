/*
 * Forwards a row click to the holder's child click listener. The position is read from the holder
 * when the click happens, so a reused row reports its latest position.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

class ItemClickListener implements View.OnClickListener {

    final InflatedViewHolder holder;
    final ViewGroup parent;

    ItemClickListener(InflatedViewHolder holder, ViewGroup parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (holder.childClickListener != null) {
            holder.childClickListener.onChildClick(holder, parent, v, holder.position);
        }
    }

}
