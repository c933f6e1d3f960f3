/*
 * Finishes the crop chooser by broadcasting the selected crop names, joined with slashes, and
 * closing the screen. An empty selection shows a toast instead and keeps the screen open.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;

import com.telvora.utils.CommonUtils;

class CropChooseConfirmListener implements View.OnClickListener {

    final UserInfoCropChooseActivity activity;

    CropChooseConfirmListener(UserInfoCropChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedCrops.isEmpty()) {
            CommonUtils.showToastDelayed("至少选择一项农作物信息");
            return;
        }
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < activity.selectedCrops.size(); i++) {
            // A slash goes before every name except the first, so picks "rice" and "wheat" give
            // "rice/wheat".
            if (names.length() != 0) {
                names.append("/");
            }
            names.append(activity.selectedCrops.get(i).name);
        }
        // UserInfoSetReceiver handles this action and puts the "datas" string into the crops
        // field.
        Intent intent = new Intent("UserInfoCropChooseActivity_BACK_ACTION");
        intent.putExtra("datas", names.toString());
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
