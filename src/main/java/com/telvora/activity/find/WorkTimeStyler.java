/*
 * Bind hook for the work-time row of the job detail screen that recolors the row's title TextView
 * to #3c3c3c and leaves the value view as it is.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class WorkTimeStyler implements ListItemBinder.ItemBindListener {
    final WorkFindIsMeReleaseActivity activity;

    WorkTimeStyler(WorkFindIsMeReleaseActivity workFindIsMeReleaseActivity) {
        this.activity = workFindIsMeReleaseActivity;
    }

    @Override
    public void onBind(View titleView, View valueView) {
        ((TextView) titleView).setTextColor(Color.parseColor("#3c3c3c"));
    }
}
