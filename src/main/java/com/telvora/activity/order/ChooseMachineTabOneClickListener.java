package com.telvora.activity.order;

import android.view.View;

class ChooseMachineTabOneClickListener implements View.OnClickListener {
    final OrderAcceptChooseMachineActivity activity;

    ChooseMachineTabOneClickListener(OrderAcceptChooseMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shows the second tab, and loads it only when it holds no items yet.
        activity.switchTab(1);
        activity.secondTab.refreshIfEmpty();
    }
}
