/*
 * Focus handler that ListItemBinder puts on pre-filled edit fields. When the field gains focus
 * while the input method is active, it asks the owning BaseActivity to hide the keyboard. Losing
 * focus does nothing.
 */
package com.telvora.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ItemFocusListener implements View.OnFocusChangeListener {
    final ListItemBinder owner;

    final EditText editText;

    ItemFocusListener(ListItemBinder owner, EditText editText){
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        if (isFocus) {
            //获取焦点关闭输入
            InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                owner.activity.hideKeyboard(editText);
            }
        }
    }
}
