/*
 * Row listener for the settlement field of the release form: onBind keeps the row's value view,
 * and onChoose hides the keyboard and shows a bottom list dialog of two options whose pick
 * SettlementOptionSelected writes back into that view.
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

class SettlementPicker implements ListItemBinder.ItemChooseListener {
    final WorkFindReleaseActivity activity;

    SettlementPicker(WorkFindReleaseActivity workFindReleaseActivity) {
        this.activity = workFindReleaseActivity;
    }

    @Override
    public void onBind(View view, View targetView) {
        // Keeps the value view so SettlementOptionSelected can fill it.
        this.activity.settlementView = (TextView) targetView;
    }

    @Override
    public void onChoose() {
        KeyboardUtils.hideKeyboard(this.activity);
        String[] split = "日结,月结".split(",");
        List arrayList = new ArrayList();
        for (int i = 0; i < split.length; i++) {
            arrayList.add(split[i]);
        }
        // The same list instance goes to both the dialog and the callback, so indices line up.
        new ListSelectDialog(this.activity, arrayList, new SettlementOptionSelected(this, arrayList)).show(this.activity.getContentView(), Gravity.BOTTOM, 0, 0);
    }
}
