/*
 * Runs OrderDetialActivity.cancelAssignment for the model of the CancelAssignClickListener that
 * opened the dialog, once BaseActivity reports a result through it.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class ConfirmCancelCallback implements BaseActivity.ResultCallback {

    final CancelAssignClickListener listener;

    ConfirmCancelCallback(CancelAssignClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void onResult(Object o) {
        this.listener.activity.cancelAssignment(this.listener.model);
    }
}
