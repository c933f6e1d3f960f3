/*
 * Sets a text view bold while the watched text has content and back to normal when it is empty,
 * checking after every edit. Only afterTextChanged acts; the other two callbacks are empty. The
 * typeface goes on the text view passed in, not on the edited field itself.
 */
package com.telvora.activity.order;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class TextBoldWatcher implements TextWatcher {
    final ReleaseOrderSelfActivity activity;
    final TextView textView;

    TextBoldWatcher(ReleaseOrderSelfActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An Editable's length is never negative, so this branch means the text is empty.
        if (editable.length() <= 0) {
            textView.setTypeface(Typeface.DEFAULT);
        } else {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
