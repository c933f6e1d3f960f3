/*
 * Base adapter for lists that use one row layout. getView obtains a reused or new holder, copies
 * the adapter's three listener fields onto it, and passes it with the item to the subclass's
 * convert, which fills the row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter {

    private Context context;
    private int layoutId;
    private List<T> items;

    private OnItemChildClickListener childClickListener;
    private OnItemChildLongClickListener childLongClickListener;
    private OnItemChildTouchListener childTouchListener;

    public ListItemAdapter(Context context, int layoutId) {
        this.context = context;
        items = new ArrayList<>();
        this.layoutId = layoutId;
    }

    private InflatedViewHolder obtainViewHolder(int position, View convertView, ViewGroup parent) {
        InflatedViewHolder holder = InflatedViewHolder.obtain(context, layoutId, position, convertView, parent);
        holder.setChildClickListener(childClickListener);
        holder.setChildLongClickListener(childLongClickListener);
        holder.setChildTouchListener(childTouchListener);
        return holder;
    }

    public abstract void convert(InflatedViewHolder holder, T item, int position);

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * only show after another setItems call; null simply clears the list.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
   public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
   public T getItem(int position) {
        // Positions outside 0 to getCount() - 1 throw IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
   public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items shift.
        return position;
    }

    @Override
   public View getView(int position, View convertView, ViewGroup parent) {
        InflatedViewHolder holder = obtainViewHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

}
