/*
 * Sends the release form through the activity's checkLogin, passing ReleaseOrderSelfSubmitCallback
 * rather than submitting directly.
 */
package com.telvora.activity.order;

import android.view.View;

class ReleaseOrderUploadClickListener implements View.OnClickListener {
    final ReleaseOrderSelfActivity activity;

    ReleaseOrderUploadClickListener(ReleaseOrderSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkLogin(new ReleaseOrderSelfSubmitCallback(this));
    }
}
