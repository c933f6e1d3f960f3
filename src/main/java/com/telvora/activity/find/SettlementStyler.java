/*
 * Bind hook for the settlement row of the job detail screen; it sets the title TextView's color to
 * #3c3c3c and does nothing with the value view.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class SettlementStyler implements ListItemBinder.ItemBindListener {
    final WorkFindIsMeReleaseActivity activity;

    SettlementStyler(WorkFindIsMeReleaseActivity workFindIsMeReleaseActivity) {
        this.activity = workFindIsMeReleaseActivity;
    }

    @Override
    public void onBind(View titleView, View valueView) {
        ((TextView) titleView).setTextColor(Color.parseColor("#3c3c3c"));
    }
}
