/*
 * Receives touch events on a row; returning true consumes the event.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

public interface OnItemChildTouchListener {

    boolean onChildTouch(ViewHolder viewHolder, View childView, MotionEvent event, int position);

}
