/*
 * Binds the release form's date row. onBind keeps the value TextView on the activity as
 * undercarriageTimeView. onChoose opens a picker whose result DatePickedListener writes back into
 * that view, so onBind must have run before a date is picked.
 */
package com.telvora.activity.find;

import android.view.View;
import android.widget.TextView;

import com.hzy.common.datetimepicker.DatePickerDialog;
import com.telvora.utils.ListItemBinder;
import app.util.DateUtils;

class ReleaseDateViewBinder implements ListItemBinder.ItemChooseListener {

    final WorkFindReleaseActivity activity;

    ReleaseDateViewBinder(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose() {
        DatePickerDialog dialog = new DatePickerDialog(activity,
                new DatePickedListener(this),
                DateUtils.DATE_PATTERN,
                DateUtils.formatNow(DateUtils.DATE_PATTERN),
                "2050-01-01"
        );
        // Time selection is switched off, so only a date is picked.
        dialog.setShowTime(false);
        dialog.setLoop(false);
        dialog.show(DateUtils.formatNow(DateUtils.DATE_PATTERN));
    }

    @Override
    public void onBind(View labelView, View valueView) {
        activity.undercarriageTimeView = (TextView) valueView;
    }
}
