/*
 * Hides the soft keyboard for one edit text as soon as that field gains focus, while the input
 * method manager reports itself active; losing focus does nothing.
 */
package com.telvora.activity.machine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class FocusKeyboardListener implements View.OnFocusChangeListener{
    final AddMyMachineSetpTwoActivity activity;
    final EditText editText;

    FocusKeyboardListener(AddMyMachineSetpTwoActivity activity, EditText editText){
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no argument asks whether any view is active in the input method, not
            // this field in particular.
            if (imm.isActive()) {
                activity.hideKeyboard(editText);
            }
        }
    }
}
