/*
 * Selection callback for the work-type dialog: it stores the tag at the tapped index of the
 * activity's tagList as selectedTag before calling selectTab("2").
 */
package com.telvora.activity.find;

import app.dialog.ListSelectDialog;

class TagSelectListener implements ListSelectDialog.OnItemSelectedListener {
    final WorkFindListActivity activity;

    TagSelectListener(WorkFindListActivity workFindListActivity) {
        this.activity = workFindListActivity;
    }

    @Override
    public void onItemSelected(int i) {
        this.activity.selectedTag = this.activity.tagList.get(i);
        this.activity.selectTab("2");
    }
}
