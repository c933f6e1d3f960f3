/*
 * Opens NearbyMachinerListActivity from the release-success page. The released order, read from
 * activity.order at click time, is passed as the "model" extra.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

/**
 * 发布成功后点击查看附近机手
 */
class NearbyMachineClickListener implements View.OnClickListener{

    private ReleaseSuccessActivity activity;

    NearbyMachineClickListener(ReleaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity, NearbyMachinerListActivity.class);
        intent.putExtra("model",activity.order);
        activity.startActivity(intent);
    }
}
