/*
 * Binds the release form's job-offer row: the value view is stored as the activity's jobOfferEdit
 * and limited to 25 characters of input.
 */
package com.telvora.activity.find;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class ReleaseEditTextBinder implements ListItemBinder.ItemBindListener {
    final WorkFindReleaseActivity activity;

    ReleaseEditTextBinder(WorkFindReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View labelView, View valueView) {
        activity.jobOfferEdit = (EditText) valueView;
        InputFilter[] filters = {new InputFilter.LengthFilter(25)};
        // setFilters replaces any filters the EditText already had, so the length limit is the
        // only one left.
        activity.jobOfferEdit.setFilters(filters);
    }
}
