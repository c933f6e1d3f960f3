package com.telvora.activity.find;

import android.view.View;

class IsMeStatusClick2 implements View.OnClickListener {
    final WorkFindIsMeReleaseActivity activity;

    IsMeStatusClick2(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab("2");
    }
}
