/*
 * Click listener for the publish button that hands all work to
 * WorkFindReleaseActivity.submitRelease.
 */
package com.telvora.activity.find;

import android.view.View;

class ReleaseActionClick implements View.OnClickListener {
    final WorkFindReleaseActivity activity;

    ReleaseActionClick(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRelease();
    }
}
