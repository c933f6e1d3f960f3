package com.telvora.activity.order;

import android.view.View;

class ReleaseOrderSubmitClick implements View.OnClickListener {
    final ReleaseOrderActivity activity;

    ReleaseOrderSubmitClick(ReleaseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no tag options yet, discount rules are loaded instead of showing the tag dialog.
        if (this.activity.tagOptions.isEmpty()) {
            this.activity.loadDiscountRules();
        } else {
            this.activity.showTagDialog();
        }
    }
}
