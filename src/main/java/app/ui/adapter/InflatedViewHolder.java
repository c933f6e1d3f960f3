/*
 * Builds or reuses list row holders: obtain either inflates a new row, wiring its click,
 * long-click and touch forwarders, or takes the holder stored in a recycled row's tag, and then
 * records the row's position on it.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class InflatedViewHolder extends ViewHolder {

    public static InflatedViewHolder obtain(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        InflatedViewHolder h;
        if (convertView == null) {
            h = new InflatedViewHolder(context, layoutId, parent);
        } else {
            // A non-null convertView must carry the InflatedViewHolder tag that the constructor
            // sets; any other tag fails this cast.
            h = (InflatedViewHolder) convertView.getTag();
        }
        h.setPosition(position);
        return h;
    }

    public InflatedViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(parent);
        this.context = context;
        views = new SparseArray<>();
        itemView = View.inflate(context, layoutId, null);
        itemView.setTag(this);
        itemView.setOnClickListener(new ItemClickListener(this, parent));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, parent));
        itemView.setOnTouchListener(new ItemTouchListener(this));
    }

}
