/*
 * Passes each touch event on the row to the holder's touch listener; without one it returns false
 * and leaves the event unconsumed.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {

    final InflatedViewHolder holder;

    ItemTouchListener(InflatedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (holder.childTouchListener != null) {
            return holder.childTouchListener.onChildTouch(holder, v, event, holder.position);
        }
        return false;
    }

}
