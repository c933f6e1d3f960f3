/*
 * Forwards a tap on the bottom button to submitBind, which validates the form before any request
 * is made.
 */
package com.telvora.activity.purse;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final UserAccountBindAddActivity activity;

    SubmitClickListener(UserAccountBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitBind();
    }
}
