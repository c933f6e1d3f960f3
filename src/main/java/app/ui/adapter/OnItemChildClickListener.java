/*
 * Receives clicks on a list row along with its holder and position.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildClickListener {

    void onChildClick(ViewHolder viewHolder, ViewGroup parent, View childView, int position);

}
