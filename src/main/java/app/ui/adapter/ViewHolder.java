/*
 * Holds a row view, its position, three row listeners and a cache of child views keyed by id. A
 * subclass must set itemView and views before findViewById is used.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected View itemView;
    /**
     * Set through setPosition on each bind and read by the row listeners when an event fires.
     */
    protected int position;
    protected SparseArray<View> views;

    protected OnItemChildClickListener childClickListener;
    protected OnItemChildLongClickListener childLongClickListener;
    protected OnItemChildTouchListener childTouchListener;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public void setChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setChildLongClickListener(OnItemChildLongClickListener childLongClickListener) {
        this.childLongClickListener = childLongClickListener;
    }

    public void setChildTouchListener(OnItemChildTouchListener childTouchListener) {
        this.childTouchListener = childTouchListener;
    }

    // Looks up a child view once and caches it by id
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        // A lookup that finds nothing stores null, so a missing id is searched again on every
        // call. The cast is unchecked, so asking for the wrong view type fails with
        // ClassCastException in the caller.
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View getItemView() {
        return itemView;
    }

}
