/*
 * Row click handler from StringListAdapter: owner.owner is the ListSelectDialog, whose listener
 * gets the row position before the dialog closes; with no listener the tap only closes it.
 */
package app.dialog;

import android.view.View;

class SelectItemClickListener implements View.OnClickListener {
            final StringListAdapter owner;
            final int position;

            SelectItemClickListener(StringListAdapter owner, int position) {
                this.owner = owner;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (owner.owner.listener != null) {
                    owner.owner.listener.onItemSelected(position);
                }

                owner.owner.dismiss();
            }
        }
