package com.telvora.activity.order;

import android.view.View;

class AcceptableOrderTypeTwoClickListener implements View.OnClickListener {
    final AcceptableOrderListActivity activity;

    AcceptableOrderTypeTwoClickListener(AcceptableOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchTab("2");
    }
}
