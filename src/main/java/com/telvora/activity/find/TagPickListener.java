/*
 * Stores the category picked in the tag dialog as selectedTag and shows its tagName in headerView;
 * position indexes tagList, so the dialog must list tags in tagList order.
 */
package com.telvora.activity.find;

import app.dialog.ListSelectDialog;

class TagPickListener implements ListSelectDialog.OnItemSelectedListener {
    final WorkFindReleaseActivity activity;

    TagPickListener(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.selectedTag = activity.tagList.get(position);
        activity.headerView.setText(activity.selectedTag.tagName);
    }
}
