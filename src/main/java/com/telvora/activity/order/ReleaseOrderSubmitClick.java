package com.telvora.activity.order;

import android.view.View;

class ReleaseOrderSubmitClick implements View.OnClickListener {
    final ReleaseOrderActivity activity;

    ReleaseOrderSubmitClick(ReleaseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no tag options yet, they are loaded first (loadDiscountRules asks for the order tags).
        if (this.activity.tagOptions.isEmpty()) {
            this.activity.loadDiscountRules();
        } else {
            this.activity.showTagDialog();
        }
    }
}
