/*
 * Handles the back control of the acceptable-order search screen. When the screen has a map, back
 * closes the text search panel, gives focus back to the top search bar and hides the soft
 * keyboard, and the screen stays open. Without a map, back finishes the activity.
 */
package com.telvora.activity.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telvora.intelligentfarmers.R;

class SearchBackClickListener implements View.OnClickListener {
    final AcceptableOrderSearchActivity activity;

    SearchBackClickListener(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hasMap decides whether back closes an overlay panel or the whole screen.
        if (activity.hasMap) {
            activity.findView(R.id.text_search_layout).setVisibility(View.GONE);
            // 恢复焦点
            activity.findView(R.id.top_search_layout).setFocusable(true);
            // Both focusable flags are set before requestFocus, because a view that is not
            // focusable in touch mode refuses focus while the user is touching the screen.
            activity.findView(R.id.top_search_layout).setFocusableInTouchMode(true);
            activity.findView(R.id.top_search_layout).requestFocus();
            // 关闭软键盘
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The address box's window token is passed because hideSoftInputFromWindow only closes
            // a keyboard attached to that window. Flag 0 adds no extra hide conditions.
            imm.hideSoftInputFromWindow(activity.addressEdit.getWindowToken(), 0);
        } else {
            activity.finish();
        }
    }
}
