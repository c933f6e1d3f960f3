/*
 * Bind hook for the gender row of the job detail screen that gives the row's title TextView the
 * fixed color #3c3c3c and does nothing with the value view.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class GenderStyler implements ListItemBinder.ItemBindListener {
    final WorkFindIsMeReleaseActivity activity;

    GenderStyler(WorkFindIsMeReleaseActivity workFindIsMeReleaseActivity) {
        this.activity = workFindIsMeReleaseActivity;
    }

    @Override
    public void onBind(View titleView, View valueView) {
        ((TextView) titleView).setTextColor(Color.parseColor("#3c3c3c"));
    }
}
