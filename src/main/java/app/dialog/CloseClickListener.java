/*
 * Close icon handler of PriceSelectDialog; it dismisses the dialog without telling the listener
 * anything.
 */
package app.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
        final PriceSelectDialog owner;

        CloseClickListener(PriceSelectDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
        }
    }
