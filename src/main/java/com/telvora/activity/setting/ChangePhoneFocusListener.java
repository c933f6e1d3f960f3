/*
 * When the bound view gains focus and an input method is in use, asks the activity to hide the
 * soft keyboard for phoneEdit.
 */
package com.telvora.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChangePhoneFocusListener implements View.OnFocusChangeListener {

    final ChangePhoneStepOneActivity activity;

    ChangePhoneFocusListener(ChangePhoneStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {//隐藏键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skips the hide call when no view is active in the input method.
            if (imm.isActive()) {
                activity.hideKeyboard(activity.phoneEdit);
            }

        }
    }
}
