/*
 * Result callback that ignores its value and opens PurseDetailedListActivity from the given
 * activity, which stays underneath.
 */
package com.telvora.intelligentfarmers;

import android.content.Intent;

import com.telvora.activity.purse.PurseDetailedListActivity;

class PurseDetailCallback implements BaseActivity.ResultCallback {
    final BaseActivity activity;

    PurseDetailCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object content) {
        activity.startActivity(new Intent(activity, PurseDetailedListActivity.class));
    }
}
