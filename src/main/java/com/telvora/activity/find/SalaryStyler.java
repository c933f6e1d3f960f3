/*
 * Bind hook for the salary row of the job detail screen: onBind casts the title view to TextView
 * and recolors it to #3c3c3c, leaving the value view untouched.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class SalaryStyler implements ListItemBinder.ItemBindListener {
    final WorkFindIsMeReleaseActivity activity;

    SalaryStyler(WorkFindIsMeReleaseActivity workFindIsMeReleaseActivity) {
        this.activity = workFindIsMeReleaseActivity;
    }

    @Override
    public void onBind(View titleView, View valueView) {
        ((TextView) titleView).setTextColor(Color.parseColor("#3c3c3c"));
    }
}
