/*
 * Click listener that asks its activity to switch to tab "2", passing the tab key as a string.
 */
package com.telvora.activity.find;

import android.view.View;

class IsMeApplicantsTabClick implements View.OnClickListener {
    final WorkFindIsMeReleaseActivity activity;

    IsMeApplicantsTabClick(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab("2");
    }
}
