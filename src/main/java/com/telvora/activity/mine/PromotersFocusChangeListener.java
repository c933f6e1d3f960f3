package com.telvora.activity.mine;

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
        // nothing. "input_method" is Context.INPUT_METHOD_SERVICE.
        if (hasFocus) {
            InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService("input_method");
            if (inputManager.isActive()) {
                this.activity.hideKeyboard(this.editText);
            }
        }

    }
}
