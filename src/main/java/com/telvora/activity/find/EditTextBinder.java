/*
 * Bind hook for the salary input row of the release form: it keeps the row's value view, cast to
 * EditText, as the activity's salaryEdit so other code on the activity can reach it.
 */
package com.telvora.activity.find;

import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class EditTextBinder implements ListItemBinder.ItemBindListener {
    final WorkFindReleaseActivity activity;

    EditTextBinder(WorkFindReleaseActivity workFindReleaseActivity) {
        this.activity = workFindReleaseActivity;
    }

    @Override
    public void onBind(View view, View targetView) {
        this.activity.salaryEdit = (EditText) targetView;
    }
}
