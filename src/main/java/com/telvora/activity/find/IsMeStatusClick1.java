package com.telvora.activity.find;

import android.view.View;

class IsMeStatusClick1 implements View.OnClickListener {
    final WorkFindIsMeReleaseActivity activity;

    IsMeStatusClick1(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab("1");
    }
}
