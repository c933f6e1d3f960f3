/*
 * Shows the given view in bold while the watched text is non-empty and in the plain typeface once
 * it is cleared; only afterTextChanged does any work.
 */
package com.telvora.activity.order;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class BoldTypefaceTextWatcher implements TextWatcher {
	final ReleaseOrderActivity activity;
	final TextView view;
	
	BoldTypefaceTextWatcher(ReleaseOrderActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		// The typeface follows s, the text being watched, and is applied to whichever TextView was
		// passed in.
		if (s.length() > 0) {
			view.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			view.setTypeface(Typeface.DEFAULT);
		}
		
	}
}
