package com.telvora.activity.order;

import android.view.View;

class ReleaseOrderTagsClick implements View.OnClickListener {
    final ReleaseOrderActivity activity;

    ReleaseOrderTagsClick(ReleaseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no tag options yet, they are loaded first (loadTagOptions asks for the order tags).
        if (this.activity.tagOptions.isEmpty()) {
            this.activity.loadTagOptions();
        } else {
            this.activity.showTagDialog();
        }
    }
}
