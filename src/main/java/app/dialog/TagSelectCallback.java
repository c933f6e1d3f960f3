/*
 * Selection callback of PriceSelectDialog's tag layout: the first selected tag, or null when none
 * is, becomes selectedTag, then the total is redrawn and the edit area reset.
 */
package app.dialog;

import com.telvora.model.TagModel;
import com.telvora.utils.ButtonLinearLayout;

import java.util.List;

class TagSelectCallback implements ButtonLinearLayout.SelectionListener {
        final PriceSelectDialog owner;
        final String amount;

        TagSelectCallback(PriceSelectDialog owner, String amount) {
            this.owner = owner;
            this.amount = amount;
        }

        @Override
        public void onSelectionChanged(List<TagModel> selectedTags) {
            if (!selectedTags.isEmpty()) {
                owner.selectedTag = selectedTags.get(0);
            } else {
                owner.selectedTag = null;
            }

            // refreshPrice runs before resetCustomInput, which may clear the layout selection and
            // reopen the input.
            owner.refreshPrice(this.amount, true);
            owner.resetCustomInput();
        }
    }
