/*
 * Row listener for the education field: onBind keeps the row's value view on the activity, and
 * onChoose opens a bottom list dialog whose pick EducationOptionSelected writes back into that
 * view, so onBind must run before any choice.
 */
package com.telvora.activity.find;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ListSelectDialog;
import app.util.KeyboardUtils;

class EducationPicker implements ListItemBinder.ItemChooseListener {
    final WorkFindReleaseActivity activity;

    EducationPicker(WorkFindReleaseActivity workFindReleaseActivity) {
        this.activity = workFindReleaseActivity;
    }

    @Override
    public void onBind(View view, View targetView) {
        this.activity.educationView = (TextView) targetView;
    }

    @Override
    public void onChoose() {
        KeyboardUtils.hideKeyboard(this.activity);
        String[] split = "不限,小学,初中,高中,中专,大专,大学".split(",");
        List arrayList = new ArrayList();
        for (int i = 0; i < split.length; i++) {
            arrayList.add(split[i]);
        }
        // The dialog and the callback share one list instance, so the tapped index maps to the
        // label that was shown.
        new ListSelectDialog(this.activity, arrayList, new EducationOptionSelected(this, arrayList)).show(this.activity.getContentView(), Gravity.BOTTOM, 0, 0);
    }
}
