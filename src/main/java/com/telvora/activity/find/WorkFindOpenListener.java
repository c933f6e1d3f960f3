/*
 * Result callback that ignores the result it gets and starts WorkFindIsMeActivity from the
 * activity held by its RightButtonListener owner.
 */
package com.telvora.activity.find;

import android.app.Activity;
import android.content.Intent;

import com.telvora.intelligentfarmers.BaseActivity;

class WorkFindOpenListener implements BaseActivity.ResultCallback {
    final RightButtonListener owner;

    WorkFindOpenListener(RightButtonListener rightButtonListener) {
        this.owner = rightButtonListener;
    }

    @Override
    public void onResult(Object result) {
        Activity activity = this.owner.activity;
        activity.startActivity(new Intent(activity, WorkFindIsMeActivity.class));
    }
}
