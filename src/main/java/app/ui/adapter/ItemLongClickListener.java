/*
 * Forwards a row long press to the holder's long-click listener and returns that listener's
 * answer. With no listener it returns false, so the press is not consumed.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

class ItemLongClickListener implements View.OnLongClickListener {

    final InflatedViewHolder holder;
    final ViewGroup parent;

    ItemLongClickListener(InflatedViewHolder holder, ViewGroup parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.childLongClickListener != null) {
            return holder.childLongClickListener.onChildLongClick(holder, parent, v, holder.position);
        }
        return false;
    }

}
