/*
 * Asks for confirmation before taking the job offer off shelf; the dialog's answer goes to
 * OffShelfConfirmCallback, which receives this listener and through it the activity.
 */
package com.telvora.activity.find;

import android.view.View;

class OffShelfClick implements View.OnClickListener {
    final WorkFindIsMeReleaseActivity activity;

    OffShelfClick(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCallbackDialog(new OffShelfConfirmCallback(this), "确定下架招工信息？", null, "再想想", "马上下架");
    }
}
