/*
 * Hides the soft keyboard when a given input field on the real-name screen gains focus. The owning
 * activity's hideKeyboard does the hiding, and the listener is attached only to fields that were
 * prefilled.
 */
package com.telvora.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class EditTextFocusListener implements View.OnFocusChangeListener {
    final RealNameAuthActivity activity;
    final EditText editText;

    EditTextFocusListener(RealNameAuthActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    // Prefilled fields are read-only, so the keyboard is hidden when they gain focus.
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The keyboard is hidden only when the input method manager reports it active, and losing
        // focus does nothing.
        if (hasFocus && ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
            activity.hideKeyboard(editText);
        }
    }
}
