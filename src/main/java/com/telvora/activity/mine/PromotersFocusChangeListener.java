/*
 * Ties the promoters screen's EditText to keyboard handling: focus events on the field call the
 * activity's hideKeyboard with that field as the target.
 */
package com.telvora.activity.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class PromotersFocusChangeListener implements View.OnFocusChangeListener {
    final MyPromotersActivity activity;
    final EditText editText;

    PromotersFocusChangeListener(MyPromotersActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus hides the keyboard if an input method is active; losing focus does
        // nothing.
        if (hasFocus) {
            // The INPUT_METHOD_SERVICE lookup returns the InputMethodManager, and isActive is
            // checked before hideKeyboard is called.
            InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive()) {
                this.activity.hideKeyboard(this.editText);
            }
        }

    }
}
