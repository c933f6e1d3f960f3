/*
 * Closes ChangePhoneSuccessActivity when the bound view is clicked, which returns the user to
 * whatever screen lies beneath it in the back stack.
 */
package com.telvora.activity.setting;

import android.view.View;

class ChangePhoneSuccessCloseListener implements View.OnClickListener {

    final ChangePhoneSuccessActivity activity;

    ChangePhoneSuccessCloseListener(ChangePhoneSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
