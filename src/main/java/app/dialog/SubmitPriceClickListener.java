/*
 * Confirm button of PriceSelectDialog: it reports selectedTag, which may be null, to the listener
 * if present and then always dismisses.
 */
package app.dialog;

import android.view.View;

class SubmitPriceClickListener implements View.OnClickListener {
        final PriceSelectDialog owner;

        SubmitPriceClickListener(PriceSelectDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (owner.listener != null) {
                owner.listener.onTagSelected(owner.selectedTag);
            }
            owner.dismiss();
        }
    }
