/*
 * Bind hook for the age row of the job detail screen: it casts the row's title view to TextView
 * and recolors it to #3c3c3c, leaving the value view as bound.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class AgeStyler implements ListItemBinder.ItemBindListener {
    final WorkFindIsMeReleaseActivity activity;

    AgeStyler(WorkFindIsMeReleaseActivity workFindIsMeReleaseActivity) {
        this.activity = workFindIsMeReleaseActivity;
    }

    @Override
    public void onBind(View titleView, View valueView) {
        ((TextView) titleView).setTextColor(Color.parseColor("#3c3c3c"));
    }
}
