/*
 * Receives the tag picked in the price dialog and stores it as the release-order screen's selected
 * discount. It then asks that screen to refresh its discount.
 */
package com.telvora.activity.order;

import app.dialog.PriceSelectDialog;
import com.telvora.model.TagModel;

class TagSelectCallback implements PriceSelectDialog.OnTagSelectedListener {
    final ReleaseOrderActivity activity;

    TagSelectCallback(ReleaseOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTagSelected(TagModel selectedTag) {
        activity.selectedDiscount = selectedTag;
        activity.refreshDiscount();
    }
};
