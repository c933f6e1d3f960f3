package com.telvora.activity.machine;

import android.view.View;

class DailyDetailClickListener implements View.OnClickListener{
    final DailyDetailActivity activity;

    DailyDetailClickListener(DailyDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Each tap reloads the daily report; no state is kept here.
        activity.loadDailyReport();
    }
}
