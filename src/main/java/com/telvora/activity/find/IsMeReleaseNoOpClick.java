/*
 * Click listener whose onClick does nothing, so the view it is set on takes taps without any
 * effect.
 */
package com.telvora.activity.find;

import android.view.View;

class IsMeReleaseNoOpClick  implements View.OnClickListener {
    final WorkFindIsMeReleaseActivity activity;

    IsMeReleaseNoOpClick(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // do nothing
    }
}
