/*
 * Receives long presses on a list row; returning true consumes the press.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildLongClickListener {

    boolean onChildLongClick(ViewHolder viewHolder, ViewGroup parent, View childView, int position);

}
