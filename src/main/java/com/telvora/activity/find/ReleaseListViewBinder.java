/*
 * Binds the release form's category row. onBind keeps the value view as headerView. A tap hides
 * the keyboard, then either loads the tags or, when they are already there, shows the tag picker.
 */
package com.telvora.activity.find;

import android.view.View;
import android.widget.TextView;

import app.util.KeyboardUtils;
import com.telvora.utils.ListItemBinder;

class ReleaseListViewBinder implements ListItemBinder.ItemChooseListener {
    final WorkFindReleaseActivity activity;

    ReleaseListViewBinder(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose() {
        KeyboardUtils.hideKeyboard(activity);
        // An empty tagList starts loadTags instead of opening an empty picker.
        if (activity.tagList.isEmpty()) {
            activity.loadTags();
        } else {
            activity.showTagPicker();
        }
    }

    @Override
    public void onBind(View labelView, View valueView) {
        activity.headerView = (TextView) valueView;
    }
}
