/*
 * Confirm button of PriceSelectDialog's edit area: in custom mode it reports a new "其他" tag
 * carrying the typed amount and closes; otherwise it stores the typed price on the selected tag
 * and redraws the total.
 */
package app.dialog;

import android.view.View;

import app.util.KeyboardUtils;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.TagModel;

class SureEditClickListener implements View.OnClickListener {
        final PriceSelectDialog owner;
        final String amount;

        SureEditClickListener(PriceSelectDialog owner, String amount) {
            this.owner = owner;
            this.amount = amount;
        }

        @Override
        public void onClick(View v) {
            if (owner.customMode) {
                if (owner.listener != null) {
                    // A fresh tag is built, so the typed amount is not written onto selectedTag in
                    // this mode.
                    TagModel tag = new TagModel("0", "其他");
                    tag.price = owner.priceEdit.getText().toString();

                    owner.listener.onTagSelected(tag);
                }

                KeyboardUtils.hideKeyboard(owner.priceEdit, owner.context);
                owner.dismiss();
                return;
            }

            // Expects selectedTag to be non-null here; an empty entry is stored as "0".
            owner.selectedTag.price = owner.priceEdit.getText().toString();
            if (owner.selectedTag.price.isEmpty()) {
                owner.selectedTag.price = "0";
            }

            owner.refreshPrice(amount, false);
            KeyboardUtils.hideKeyboard(owner.priceEdit, owner.context);
            owner.dialog.findViewById(R.id.edit_layout).setVisibility(View.GONE);
        }
    }
