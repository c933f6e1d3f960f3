package com.telvora.activity.machine;

import android.view.View;

class DailyDetailClickListener implements View.OnClickListener{
    final DailyDetailActivity activity;

    DailyDetailClickListener(DailyDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Each tap loads the day's job track; no state is kept here.
        activity.loadJobTrack();
    }
}
