/*
 * Bind hook for WorkFindIsMeReleaseActivity form rows that colors each label #3c3c3c and leaves
 * the value view untouched; the label must be a TextView because it is cast.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class IsMeTextColorBinder implements ListItemBinder.ItemBindListener {
    final WorkFindIsMeReleaseActivity activity;

    IsMeTextColorBinder(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View labelView, View valueView) {
        ((TextView) labelView).setTextColor(Color.parseColor("#3c3c3c"));
    }
}
