/*
 * Row binder for ListSelectDialog: each row shows its string, makes its item_select_bg1 view
 * visible and gets a click handler bound to its position.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

class StringListAdapter extends ListItemAdapter<String> {
        final ListSelectDialog owner;

        StringListAdapter(ListSelectDialog owner, Context context, int layout) {
            super(context, layout);
            this.owner = owner;
        }

        @Override
        public void convert(InflatedViewHolder layoutViewHolder, String item, final int position) {
            ((TextView)layoutViewHolder.findViewById(R.id.name)).setText(item);
            layoutViewHolder.findViewById(R.id.item_select_bg1).setVisibility(View.VISIBLE);

            // A new handler is set on every bind, so a recycled row reports its current position
            // rather than an earlier one.
            layoutViewHolder.getItemView().setOnClickListener(new SelectItemClickListener(this, position));
        }
    }
