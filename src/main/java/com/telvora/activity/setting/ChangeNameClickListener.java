/*
 * Forwards clicks on the bound view to ChangeNameActivity.submitName, which holds the name
 * submission logic.
 */
package com.telvora.activity.setting;

import android.view.View;

class ChangeNameClickListener implements View.OnClickListener {

    final ChangeNameActivity activity;

    ChangeNameClickListener(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitName();
    }
}
