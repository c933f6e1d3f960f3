/*
 * Finishes the address pick. An empty addressText shows a toast and keeps the screen open.
 * Otherwise selectedModel is saved as the newest recent record, broadcast under the activity's
 * backAction as the model extra, and then the activity closes.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.utils.CommonUtils;

class ConfirmAddressClickListener implements View.OnClickListener {

    final AcceptableOrderSearchActivity activity;

    ConfirmAddressClickListener(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.addressText.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("位置有误,请重新选择！");
            return;
        }
        this.activity.saveRecentRecord(this.activity.selectedModel);
        Intent intent = new Intent(this.activity.backAction);
        intent.putExtra("model", this.activity.selectedModel);
        this.activity.sendBroadcast(intent);
        this.activity.finish();
    }
}
