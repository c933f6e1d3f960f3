/*
 * Cancel button of PriceSelectDialog's edit area: in custom-input mode it ends the whole dialog,
 * otherwise it only closes the edit area and redraws the price with the stored amount.
 */
package app.dialog;

import android.view.View;

import app.util.KeyboardUtils;
import com.telvora.intelligentfarmers.R;

class CancelEditClickListener implements View.OnClickListener {
        final PriceSelectDialog owner;
        final String amount;

        CancelEditClickListener(PriceSelectDialog owner, String amount) {
            this.owner = owner;
            this.amount = amount;
        }

        @Override
        public void onClick(View v) {
            // In custom mode a null tag tells the listener that no amount was chosen.
            if (owner.customMode) {
                if (owner.listener != null) {
                    owner.listener.onTagSelected(null);
                }
                KeyboardUtils.hideKeyboard(owner.priceEdit, owner.context);
                owner.dismiss();
                return;
            }

            // A preset tag is dropped, but a "其他" tag stays as selectedTag so its earlier price
            // can still be shown.
            if (owner.selectedTag != null && !owner.selectedTag.tagName.equals("其他")) {
                owner.selectedTag = null;
            }

            KeyboardUtils.hideKeyboard(owner.priceEdit, owner.context);
            owner.dialog.findViewById(R.id.edit_layout).setVisibility(View.GONE);
            owner.refreshPrice(amount, false);
        }
    }
