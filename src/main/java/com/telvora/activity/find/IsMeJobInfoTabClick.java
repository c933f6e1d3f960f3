/*
 * Click listener that asks its activity to switch to tab "1", passing the tab key as a string.
 */
package com.telvora.activity.find;

import android.view.View;

class IsMeJobInfoTabClick implements View.OnClickListener {
    final WorkFindIsMeReleaseActivity activity;

    IsMeJobInfoTabClick(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab("1");
    }
}
